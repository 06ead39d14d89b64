#!/bin/bash
# Links src/main/res with the unpacked AARs' res by Debian's aapt, writes R.java for the app and for every
# library package, and the test_config that tells Robolectric where the linked resources are.
set -e -o pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf $target/aar-res $target/generated-sources/r $target/sources
mkdir -p $target/aars $target/aar-res $target/generated-sources/r $target/classes $target/test-classes/com/android/tools
# each AAR that Maven resolved (target/aars.txt): unpacked, its classes put on the class path through
# target/classes (or target/test-classes for test scope), as Maven puts no AAR on a class path
grep -o '[^ ]*:aar:[^ ]*' $target/aars.txt | while IFS=: read -r group artifact type version scope path; do
  dir=$target/aars/$artifact
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$path" -d "$dir"
    classes=$target/classes; [ "$scope" = test ] && classes=$target/test-classes
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    touch "$dir/.unpacked"
  fi
done
args=() packages=()
for aar in $target/aars/*/; do
  name=$(basename "$aar")
  if [ -f "$aar/AndroidManifest.xml" ]; then
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$package" ] && packages+=("$package")
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    cp -r "$aar/res" "$target/aar-res/$name"
    # aapt v1 reads neither attributes newer than framework-res.apk's API 29, nor <id> tags, nor formats
    # given again to the framework's own attributes, nor an @id used above its @+id
    find "$target/aar-res/$name" -name '*.xml' -exec sed -i -e '/android:lStar/d' \
      -e 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/' -e 's/"@id\//"@+id\//g' {} +
    args+=(-S "$target/aar-res/$name")
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" library app.pages | sort -u | grep -vx com.valdaza.belvaro | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" "${assets[@]}" \
  -I $framework -J $target/generated-sources/r -F $target/resources.ap_ \
  --extra-packages "$extra"
# the classes of androidx.core read R.styleable.ColorStateListItem_android_lStar, whose attribute was dropped above:
# it reads the library's own lStar attribute instead
find $target/generated-sources/r -name R.java -exec sed -i \
  's/^\( *public static final int ColorStateListItem_\)lStar = \([0-9]*\);/&\n\1android_lStar = \2;/' {} +
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.valdaza.belvaro
PROPS
