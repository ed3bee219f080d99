#!/usr/bin/env bash
# Android build steps Maven cannot do itself; run by the pom (maven-antrun-plugin) after
# maven-dependency-plugin copied the AAR files into target/aar/main and target/aar/test.
#   android-build.sh main : unzip each AAR; its classes.jar (+ libs/*.jar) -> target/classes;
#                           aapt2: src/main/res + each AAR's res/ -> target/generated-sources/aapt/**/R.java
#                           (app package, each AAR package, and $2: colon-separated extra packages)
#                           and target/resources.ap_ (the resource apk Robolectric loads)
#   android-build.sh test : classes.jar of test-only AARs (androidx.test:monitor, ...) -> target/test-classes
# Needs Debian packages: aapt android-framework-res unzip
set -euo pipefail
cd "$(dirname "$0")/.."
mode=${1:?usage: android-build.sh main|test [extra:R:packages]}
extra_r=${2:-}   # more packages to get a copy of the app's R class (pom property android.extraRPackages)
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
T=target
for tool in unzip aapt2; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done

# unzip every AAR in $1 into $1/x/<name>/, and its jars into the class folder $2
unpack_aars() {
  local dir=$1 classes=$2 aar name jar
  mkdir -p "$classes"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    rm -rf "$dir/x/$name"; mkdir -p "$dir/x/$name"
    unzip -q -o "$aar" -d "$dir/x/$name"
    for jar in "$dir/x/$name/classes.jar" "$dir/x/$name"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
  done
}

if [ "$mode" = test ]; then
  unpack_aars $T/aar/test $T/test-classes
  exit 0
fi

unpack_aars $T/aar/main $T/classes
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

# aapt2 (shipped by Debian's aapt package): compile each res/ folder, then link them all.
# Overlays (-R) override the ones before them: libraries first, the app's own res last, so the app wins.
FLAT=$T/aapt2; GEN=$T/generated-sources/aapt
rm -rf "$FLAT" "$GEN" $T/resources.ap_; mkdir -p "$FLAT" "$GEN"
overlays=(); pkgs=()
for d in $T/aar/main/x/*/; do
  name=$(basename "$d")
  if [ -d "${d}res" ]; then
    aapt2 compile --no-crunch --dir "${d}res" -o "$FLAT/$name.zip"
    overlays+=(-R "$FLAT/$name.zip")
  fi
  # an AAR with resources or a non-empty R.txt was built with an R class its code may use: generate it
  if [ -d "${d}res" ] || [ -s "${d}R.txt" ]; then
    pkgs+=("$(tr '\n' ' ' < "${d}AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')")
  fi
done
aapt2 compile --no-crunch --dir src/main/res -o "$FLAT/app.zip"
extra=$(printf '%s\n' "${pkgs[@]}" ${extra_r//:/ } | grep . | sort -u | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)

aapt2 link -o $T/resources.ap_ \
  -I "$FRAMEWORK_RES" \
  --manifest src/main/AndroidManifest.xml \
  --java "$GEN" ${extra:+--extra-packages "$extra"} \
  --auto-add-overlay "${overlays[@]}" -R "$FLAT/app.zip" \
  "${assets[@]}"
# BuildConfig, as the Android Gradle build generates it for the app's package
pkg=$(tr '\n' ' ' < src/main/AndroidManifest.xml | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p')
vcode=$(tr '\n' ' ' < src/main/AndroidManifest.xml | sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p')
vname=$(tr '\n' ' ' < src/main/AndroidManifest.xml | sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p')
cat > "$GEN/${pkg//.//}/BuildConfig.java" <<JAVA
package $pkg;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$pkg";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = $vcode;
  public static final String VERSION_NAME = "$vname";
}
JAVA
echo "aapt2: $T/resources.ap_ + R.java for the app + $(echo "$extra" | tr : "\n" | grep -c .) other packages"
