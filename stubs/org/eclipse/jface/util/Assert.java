/*
 * Stand-in, not the real class: JFace no longer has org.eclipse.jface.util.Assert, which GEF 3.2
 * still calls. It holds only the members GEF calls and hands them to the platform's
 * org.eclipse.core.runtime.Assert. Installed in the workbench as a fragment of org.eclipse.jface.
 */
package org.eclipse.jface.util;

public final class Assert {

	public static void isNotNull(Object object) {
		org.eclipse.core.runtime.Assert.isNotNull(object);
	}

	public static void isNotNull(Object object, String message) {
		org.eclipse.core.runtime.Assert.isNotNull(object, message);
	}

	public static boolean isTrue(boolean expression) {
		return org.eclipse.core.runtime.Assert.isTrue(expression);
	}

	public static boolean isTrue(boolean expression, String message) {
		return org.eclipse.core.runtime.Assert.isTrue(expression, message);
	}
}
