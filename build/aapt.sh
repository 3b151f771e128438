#!/bin/bash
# Puts the unpacked AARs' classes on the class path, and runs Debian's aapt over the app's and the
# AARs' resources: it writes every R class and the resource package that Robolectric reads.
set -euo pipefail
target="$1"; gen="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
manifest="$base/src/main/AndroidManifest.xml"
mkdir -p "$target/classes" "$gen" "$target/test-classes/com/android/tools"

res_args=(-S "$base/src/main/res")
packages=(com.dalbera.archive.tk com.dalbera.lib com.dalbera.lib.settings com.dalbera.lib.splits
  com.dalbera.plugin.lib.pay com.dalbera.plugin.login.google com.dalbera.plugin.user
  com.dalbera.plugin.virtual_space.ui com.dalbera.video net.playmods.joker)
for file in "$target"/aar/*.aar; do
  aar="${file%.aar}"
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$target/classes"
  if [ -d "$aar/res" ]; then
    # aapt v1 takes no format on an android: attr in a styleable, no <id name=".."/>
    find "$aar/res" -name 'values*.xml' -exec sed -i -E \
      -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr \1/g' \
      -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    # nor a layout's @id/ that the same layout declares only further down
    find "$aar/res" -path '*/layout*/*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
    res_args+=(-S "$aar/res")
  fi
  if [ -s "$aar/R.txt" ]; then
    packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
  fi
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$manifest" "${res_args[@]}" "${assets[@]}" \
-I "$framework" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$manifest
android_merged_assets=$base/src/main/assets
android_custom_package=com.dalbera.android
PROPS
