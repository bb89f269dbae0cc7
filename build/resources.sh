#!/usr/bin/env bash
# Build step (generate-sources): puts each unpacked AAR's classes on the class paths and
# links src/main/res with every AAR's res/ through aapt, making R for the app's and the
# libraries' packages, ButterKnife's R2 and the resource apk that Robolectric reads.
set -euo pipefail
target=target
aars=$target/aars
mkdir -p $aars
mkdir -p $target/classes $target/test-classes/com/android/tools $target/generated-sources/r

# Each AAR (copied to target/aar-files by maven-dependency-plugin) is unpacked once; its
# classes go to test-classes when only tests use it, else to classes.
for aar in $target/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aars/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        unzip -qo "$aar" -d "$dir"
        out=$target/classes
        case "$name" in androidx.test.*) out=$target/test-classes;; esac
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -s "$jar" ]; then unzip -qo "$jar" -d "$out" || [ $? -eq 1 ]; fi
        done
    fi
done

# Resources: the app's res first, each library's res linked as an overlay.
res_args=(-S src/main/res)
packages=(com.obraren.vipgift.main com.obraren.vipgift.business com.obraren.vipgift.account
          com.obraren.vipgift.all com.obraren.vipgift.push com.obraren.sceneadsdk
          com.obraren.sceneadsdk.adtalkcore com.obraren.sceneadsdk.vloveplaycore com.qq.e com.test.rommatch)
packages+=(com.obraren.vipgift.web)
for dir in "$aars"/*/; do
    case "$(basename "$dir")" in com.android.support.*|androidx.test.*) continue;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
assets_args=()
[ -d src/main/assets ] && assets_args=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $target/generated-sources/r -F $target/resources.ap_ \
    --extra-packages "$extra"

# ButterKnife's R2: the same ids as com.obraren.vipgift.main.R.
r=$target/generated-sources/r/com/obraren/vipgift/main
sed -e 's/public final class R {/public final class R2 {/' $r/R.java > $r/R2.java

assets=src/main/assets
[ -d $assets ] || { assets=$target/assets; mkdir -p $assets; }
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$assets
android_custom_package=com.quavafen.charge
PROPS
