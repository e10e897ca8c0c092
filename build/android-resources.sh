#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aars.txt): their classes go into target/classes,
# their res/ into the aapt run that makes R and target/resources.ap_ for Robolectric.
set -e
t=target
framework=$1
mkdir -p $t/aars $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=""; packages=""
for a in $(tr ':' '\n' < $t/aars.txt); do
  n=$(basename "$(dirname "$(dirname "$(dirname "$a")")")")-$(basename "$a" .aar)
  d=$t/aars/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d $t/classes; fi
    done
  fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    res="$res -S $d/res"
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res $res -I "$framework" \
  -J $t/generated-sources/r --extra-packages "${packages#:}" -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.rallenex.hc.healthycommunity_app\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
# The first commit holds Manifest.java; aapt's copy of it is not built twice.
rm -f $t/generated-sources/r/com/rallenex/hc/healthycommunity_app/Manifest.java
