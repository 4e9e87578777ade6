#!/usr/bin/env bash
# Builds the plug-in and starts the Eclipse IDE workbench with it installed, on $DISPLAY.
set -eu
cd "$(dirname "$0")"
mvn -q -B package -DskipTests
t=$PWD/target
deps=$t/dependency

# These jars have no OSGi headers, yet the workbench's CSS bundles import their packages.
bundle() { # jar symbolic-name version
	unzip -p "$deps/$1" META-INF/MANIFEST.MF | grep -q Bundle-SymbolicName && return
	packages=$(unzip -Z1 "$deps/$1" | grep '\.class$' | sed 's,/[^/]*$,,' | sort -u | tr / . | sed "s/\$/;version=$3/" | paste -sd,)
	{ echo "Bundle-ManifestVersion: 2"; echo "Bundle-SymbolicName: $2"; echo "Bundle-Version: $3"
	  [ -z "$packages" ] || echo "Export-Package: $packages" | fold -w 70 | sed '2,$s/^/ /'
	  echo "DynamicImport-Package: *"; } > "$t/bundle.mf"
	jar ufm "$deps/$1" "$t/bundle.mf"
}
for name in css util i18n constants shared-resources; do
	bundle batik-$name-1.19.jar org.apache.batik.${name/-/.} 1.19.0
done
bundle xml-apis-ext-1.3.04.jar org.w3c.css.sac 1.3.0
bundle xmlgraphics-commons-2.11.jar org.apache.xmlgraphics 2.11.0

bundles=
for jar in "$deps"/*.jar "$t"/garsato.classdiagrameditor-1.0.0*.jar; do
	case $jar in
	*/org.eclipse.osgi-*|*/org.eclipse.equinox.launcher-*) continue ;;
	*/org.eclipse.equinox.common-*|*/org.apache.felix.scr-*|*/org.eclipse.equinox.event-*) start=@2:start ;;
	*/org.eclipse.core.runtime-*) start=@start ;;
	*) start= ;;
	esac
	bundles=$bundles${bundles:+,}reference:file:$jar$start
done
mkdir -p "$t/configuration"
cat > "$t/configuration/config.ini" <<INI
osgi.framework=file:$(ls "$deps"/org.eclipse.osgi-*.jar)
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
INI
exec java -jar "$deps"/org.eclipse.equinox.launcher-*.jar -application org.eclipse.ui.ide.workbench \
	-data "$t/workspace" -configuration "$t/configuration" -nosplash -clean "$@"
