#!/usr/bin/env bash
# Builds the Android resources with Debian's aapt, as the Maven build's generate-sources step:
# puts the classes of each unpacked AAR on the class path (target/classes), merges the AARs' res/
# into one aapt run with the app's, writes R.java for the app, its module packages and each AAR's
# package, the resource apk that Robolectric loads, and Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target="$base/target"
aars="$target/aars"
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

extra=(com.m7.imkfsdk com.zendarel.media.picker)
res=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$aars/$name"
  if [[ ! -f "$dir/.unpacked" || $aar -nt "$dir/.unpacked" ]]; then
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [[ -f $jar ]] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
    done
    touch "$dir/.unpacked"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [[ -n $pkg ]] && extra+=("$pkg")
  if [[ -d "$dir/res" ]]; then
    # aapt reads no <id name="x"/> in values files (an aapt2 form), nor attributes newer than its framework.
    grep -rlZ '<id name=' "$dir/res" --include='*.xml' | xargs -0 -r sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' || true
    [[ $name == core-splashscreen ]] && rm -rf "$dir/res/values-v31"
    res+=(-S "$dir/res")
  fi
done

# AARs that only the tests use (Robolectric's androidx.test): their classes beside the tests'.
for aar in "$target"/test-aars/*.aar; do
  [[ -f $aar ]] || continue
  [[ "$target/test-classes/.${aar##*/}" -nt $aar ]] && continue
  unzip -p "$aar" classes.jar > "$target/test-aar.jar"
  unzip -qo "$target/test-aar.jar" -d "$target/test-classes" -x 'META-INF/*' 2>/dev/null || true
  rm -f "$target/test-aar.jar"; touch "$target/test-classes/.${aar##*/}"
done

# Kotlin writes its classes through this link: the compiler does not read classes on its class path
# from the very folder it writes to, and target/classes holds the AARs' classes.
ln -sfn classes "$target/kotlin-output"

rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
assets=()
[[ -d "$base/src/main/assets" ]] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.obdenex.record.diy
PROPS

rm -rf "$target/generated-sources/synthetic"
python3 "$base/scripts/synthetic.py" "$base/src/main/res" "$target/generated-sources/synthetic" com.obdenex.record.diy
