#!/bin/sh
# Run by Maven before compiling. It unpacks each AAR (copied to target/aar) and puts its classes on
# the class path through target/classes, then links the app's resources with the AARs' through
# Debian's aapt into R classes, for the app and each AAR's package, and into target/app.ap_, the
# resources that Robolectric loads.
set -e
cd target
mkdir -p classes generated-sources/r
res= packages=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  mkdir -p "$dir"
  (cd "$dir" && jar xf "../$(basename "$aar")")
  (cd classes && jar xf "../$dir/classes.jar")
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
  packages="$packages${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay --non-constant-id -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r --extra-packages "$packages" -F app.ap_
