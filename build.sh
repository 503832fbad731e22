set -e
command -v aapt || { apt-get update; apt-get install -y aapt; }
mkdir -p build/cls && cd build
[ -d package ] || tar xzf $(npm pack @capacitor/android@8.6.0)
[ -f ivy-2.5.3.jar ] || mvn -q dependency:copy -Dartifact=org.apache.ivy:ivy:2.5.3 -DoutputDirectory=.
{ echo '<ivy-module version="2.0"><info organisation="l" module="l"/><dependencies defaultconf="*->default">'
printf '<dependency org="%s" name="%s" rev="%s"/>' androidx.appcompat appcompat 1.7.1 androidx.core core 1.17.0 \
  androidx.activity activity 1.11.0 androidx.fragment fragment 1.8.9 androidx.coordinatorlayout coordinatorlayout 1.3.0 \
  androidx.webkit webkit 1.14.0 org.apache.cordova framework 14.0.1 org.robolectric robolectric 4.18.1 \
  junit junit 4.13.2 org.robolectric android-all 14-robolectric-10818077
echo '</dependencies></ivy-module>'; } > ivy.xml
java -jar ivy-2.5.3.jar -ivy ivy.xml -retrieve 'lib/[artifact]-[revision].[ext]'
for a in lib/*.aar; do unzip -qo $a -d ${a%.aar}; cp ${a%.aar}/classes.jar ${a%.aar}.jar; done
sed -i 's/<id name/<item type="id" name/' lib/*/res/values/values.xml
C=package/capacitor/src/main
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res -S $C/res \
  $(printf ' -S %s' lib/*/res) -A ../src/main/assets -A $C/assets -I lib/android-all-*.jar -J cls -F app.apk \
  --custom-package com.getcapacitor.android --extra-packages $(grep -ho 'package="[^"]*' lib/*/A* | cut -c10- | paste -sd:)
javac -d cls -cp "lib/*" $(find ../src/*/java $C/java cls -name '*.java')
java -cp "cls:lib/*:../src/test/resources" org.junit.runner.JUnitCore com.renrifen.lcraft.MainActivityTest
