# Unzips each AAR given, puts its classes in target/classes and links the app's
# resources with theirs into target/app.apk; javac compiles the libraries' R classes.
set -e
mkdir -p target/aar target/classes target/gen
for a; do
  d=target/aar/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d target/classes
  [ -d "$d/res" ] && res="$res -S $d/res"
  pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $res -J target/gen --custom-package aapt.unused --extra-packages "${pkgs#:}" -F target/app.apk
javac -nowarn -d target/classes $(find target/gen -name R.java)
