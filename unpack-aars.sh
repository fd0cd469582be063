#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that the dependency plugin copied into
# target/aar-files, puts their classes on the class path and makes R with Debian's aapt.
set -e
cd target
res= packages=
for aar in aar-files/*.aar; do
    dir=aar/$(basename "$aar" .aar)
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    case "$aar" in
        # Robolectric's own AARs: their classes serve the tests alone, and they have no R.
        */androidx.test.*) unzip -qo "$dir/classes.jar" -d test-classes; continue ;;
    esac
    unzip -qo "$dir/classes.jar" -d classes
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
    -J generated-sources/r -F resources.ap_
