#!/usr/bin/env bash
# Puts the support AARs' classes on the class path and makes R and the resource table with aapt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; A=$T/aars
mkdir -p $T/classes $T/generated-sources/r
for f in $A/*.aar; do n=$(basename "$f" .aar); [ -d "$A/$n" ] || unzip -qo "$f" -d "$A/$n"; done
args=(); pkgs=()
for d in $A/*/; do
  [ -f "$d/classes.jar" ] && (cd $T/classes && unzip -qo "../../$d/classes.jar" -x 'META-INF/*' || [ $? = 11 ])
  for j in "$d"libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo "../../$j" -x 'META-INF/*'); done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p $T/test-classes
for f in $T/test-aars/*.aar; do [ -f "$f" ] && unzip -qo -p "$f" classes.jar > $T/test-aars/tmp.jar && (cd $T/test-classes && unzip -qo ../test-aars/tmp.jar -x 'META-INF/*'); done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$extra:com.obrinor.weconexbaselibrary:com.obrinor.library.obrinor_password_control:com.obrinor.weconexfaceverifysdk:com.chad.library:com.jph.takephoto" -F $T/resources.ap_
