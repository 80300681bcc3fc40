#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unzips the AARs that
# maven-dependency-plugin copied into target/aar, puts their classes on the class path, makes R
# with Debian's aapt from src/main/res and each AAR's res, tells Robolectric where the resources
# are, and makes the self-signed localhost certificate that the forecast stand-in serves.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
aar="$target/aar"
gen="$target/generated-sources/r"
assets="$aar/assets"
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"
rm -rf "$assets" && mkdir -p "$assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets/"

res=()
pkgs=()
unpack() { # $1: the AAR, $2: where its classes go
  local d="$aar/x/$(basename "$1" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -qo "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
    done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$assets/"
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
}
for f in "$aar"/main/*.aar; do unpack "$f" "$target/classes"; done
for f in "$aar"/test/*.aar; do unpack "$f" "$target/test-classes"; done

aapt package -f -m --auto-add-overlay -J "$gen" \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -A "$assets" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.quamemex.semanasantabaena
PROPS

if [ ! -f "$target/localhost.jks" ]; then
  keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=localhost -ext SAN=dns:localhost,ip:127.0.0.1 \
    -keystore "$target/localhost.jks" -storepass changeit -keypass changeit >/dev/null 2>&1
fi
