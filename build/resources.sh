#!/bin/sh
# Run by Maven at generate-sources with the AAR files as arguments. Maven puts no AAR on a class
# path: each AAR is unpacked to target/aars/NAME, its jars into target/classes, and Debian's aapt
# makes R (for the app and each AAR's package) and target/resources.ap_ for Robolectric.
set -e
out=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $out/aars
mkdir -p $out/aars $out/classes $out/generated-sources/r
res=
pkgs=
for aar in "$@"; do
    dir=$out/aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $out/classes; fi
    done
    if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I $framework -J $out/generated-sources/r -F $out/resources.ap_ --extra-packages "${pkgs#:}"
