package app.util;

import android.animation.FloatEvaluator;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLogger;
import app.support.StartupLogger;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.valvino.bodydiary.view.menu.manageprofile.ManageProfileActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.NavigableMap;

import javax.xml.namespace.QName;
import org.apache.poi.util.HexDump;
import org.apache.xmlbeans.QNameSet;
import org.apache.xmlbeans.SchemaComponent;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.impl.values.TypeStore;
import org.xmlpull.v1.XmlPullParser;

/**
 * Static helpers that fold repeated concatenation, logging and collection steps into single calls;
 * they add no checks of their own.
 */
public class StringHelper {

  public static void logConcatenatedMessage(String s, String extra, int level, String tag) {
    AppLogger.log(level, tag, s + extra, null, null);
  }

  /**
   * cap only sizes the builder; output grows past it when needed.
   */
  public static String concatMixedFive(
    int cap, String s1, int i1, String s2, int i2
  ) {
    return new StringBuilder(cap)
      .append(s1)
      .append(i1)
      .append(s2)
      .append(i2)
      .toString();
  }

  public static SchemaComponent resolveSchemaComponent(
    Class<?> cls,
    String typeSystemName,
    String handle
  ) {
    SchemaTypeSystem sts = XmlBeans.typeSystemForClassLoader(
      cls.getClassLoader(),
      typeSystemName
    );
    return sts.resolveHandle(handle);
  }


  public static String concatStrLong(int cap, String s, long l) {
    return new StringBuilder(cap).append(s).append(l).toString();
  }

  public static void addPoint(float x, float y, ArrayList<PointF> list) {
    list.add(new PointF(x, y));
  }

  public static String concatStrLongStr(
    int cap, String s1, long l, String s2
  ) {
    return new StringBuilder(cap)
      .append(s1)
      .append(l)
      .append(s2)
      .toString();
  }

  public static void addTwoPoints(
    float x1, float y1, ArrayList<PointF> arrayList,
    float x2, float y2
  ) {
    arrayList.add(new PointF(x1, y1));
    arrayList.add(new PointF(x2, y2));
  }

  public static String concatTwoStrings(int cap, String s1, String s2) {
    return new StringBuilder(cap)
      .append(s1)
      .append(s2)
      .toString();
  }

  public static void logWarningIntStr(
    int cap, String prefix, int i, String tag
  ) {
    Log.w(tag, new StringBuilder(cap)
      .append(prefix)
      .append(i)
      .toString()
    );
  }

  public static String concatThreeStrings(
    int cap, String s1, String s2, String s3
  ) {
    return new StringBuilder(cap)
      .append(s1)
      .append(s2)
      .append(s3)
      .toString();
  }

  public static void appendHexCharString(
    int hex, StringBuffer sb, char delim, String suffix
  ) {
    // The value is written as a short hex string before the delimiter and suffix.
    sb.append(HexDump.shortToHex(hex));
    sb.append(delim);
    sb.append(suffix);
  }

  public static String concatFourStrings(
    int cap, String s1, String s2, String s3, String s4
  ) {
    return new StringBuilder(cap)
      .append(s1)
      .append(s2)
      .append(s3)
      .append(s4)
      .toString();
  }

  public static void appendHexTwoStrings(
    int hex, StringBuffer sb, String s1, String s2
  ) {
    sb.append(HexDump.shortToHex(hex));
    sb.append(s1);
    sb.append(s2);
  }

  public static float addPointReturnSum(
    float x, float y, ArrayList<PointF> list, float v1, float v2
  ) {
    list.add(new PointF(x, y));
    return v1 + v2;
  }

  public static void putFourStringKeys(
    int value1, HashMap<String, Integer> map, String key1,
    int value2, String key2, int value3, String key3,
    int value4, String key4
  ) {
    // Later puts win when keys repeat.
    map.put(key1, value1);
    map.put(key2, value2);
    map.put(key3, value3);
    map.put(key4, value4);
  }

  public static String appendHexInt(int i, StringBuffer sb) {
    // Integer.toHexString prints negatives as two's complement, for example -1 gives "ffffffff".
    sb.append(Integer.toHexString(i));
    return sb.toString();
  }

  public static void putListSingletons(
    SparseArray<List<String>> map, int l_id, List<String> localItems,
    String previousDateKey, int dateKey, String noteKey, int group
  ) {
    map.put(l_id, localItems);
    // Each key maps to a fresh single-element list; a repeated int key keeps only the last put.
    map.put(dateKey, Collections.singletonList(previousDateKey));
    map.put(group, Collections.singletonList(noteKey));

  }

  public static String appendClassNames(
    Class<?> cls, StringBuilder sb, String name, String vertical
  ) {
    sb.append(cls.getSimpleName());
    sb.append(name);
    sb.append(cls.getSimpleName());
    sb.append(vertical);
    return sb.toString();
  }

  public static int scaleAndOffset(
    int screenWidth, int screenWidth2, int viewWidth, int displayWidth
  ) {
    // Integer division truncates after the multiply: 1080 * 3 / 400 + 10 gives 18; viewWidth of 0
    // throws ArithmeticException.
    return screenWidth * screenWidth2 / viewWidth + displayWidth;
  }

  public static String concatStrInt(String s, int i) {
    return new StringBuffer()
      .append(s)
      .append(i)
      .toString();
  }

  public static void logSnapshotEntry(
    QueryDocumentSnapshot doc, StringBuilder sb, String tag
  ) {
    sb.append(doc.getData());
    AppLogger.logDebug(tag, sb.toString());
  }

  public static String concatStrIntPlain(String s, int i) {
    return s + i;
  }

  public static String concatStrIntStr(String s1, int i, String s2) {
    return s1 + i + s2;
  }

  public static void appendActivityString(
    ManageProfileActivity ctx, int resId, StringBuilder sb, String vertical
  ) {
    sb.append(ctx.getString(resId));
    sb.append(vertical);
  }

  public static String concatStrIntStrInt(
    String s1, int i1, String s2, int i2
  ) {
    return s1 + i1 + s2 + i2;
  }

  public static void logStrInt(String s, int i, String tag) {
    AppLogger.logDebug(tag, s + i);
  }

  public static String concatStrIntStrIntStr(
    String s1, int i1, String s2, int i2, String s3
  ) {
    return s1 + i1 + s2 + i2 + s3;
  }

  public static void logConcatFive(
    String profileId, int quotedValue, String profileName, int count, String tag
  ) {
    AppLogger.logDebug(tag, profileId + quotedValue + profileName + count);
  }

  public static String concatStrLongPlain(String s, long l) {
    return s + l;
  }

  public static void putFourSingletons(String previousDateKey, SparseArray<List<String>> pendingFiles, int previousDateDigit, String previousDateKey2, int previousDateKeyDigit, String dateKey, int dateKeyDigit, String noteKey, int noteKeyDigit) {
    // Later puts overwrite earlier ones when the int keys coincide.
    pendingFiles.put(previousDateDigit, Collections.singletonList(previousDateKey));
    pendingFiles.put(previousDateKeyDigit, Collections.singletonList(previousDateKey2));
    pendingFiles.put(dateKeyDigit, Collections.singletonList(dateKey));
    pendingFiles.put(noteKeyDigit, Collections.singletonList(noteKey));
  }

  public static String concatStrUri(String s, Uri uri) {
    return s + uri;
  }

  public static void recordCrash(
    String s,
    FirebaseCrashlytics crashlytics
  ) {
    // The recorded exception is created here, so its stack trace points at this helper, not the
    // caller.
    Exception e = new RuntimeException(s);
    crashlytics.recordException(e);
    // Startup info is logged after the exception is recorded.
    StartupLogger.logStartupInfo();
  }

  public static float addTwoPointsReturnSum(
    float x1, float y1, ArrayList<PointF> arrayList,
    float x2, float y2,
    float v1, float v2
  ) {
    arrayList.add(new PointF(x1, y1));
    arrayList.add(new PointF(x2, y2));
    return v1 + v2;
  }

  public static void recordCrashAndPrompt(
    String s,
    FirebaseCrashlytics crashlytics,
    String tag
  ) {
    Exception e = new RuntimeException(s);
    crashlytics.recordException(e);
    StartupLogger.logStartupInfo();
    // Reports are sent only after the exception is recorded and startup info is logged.
    AppLogger.sendReports(tag);
  }

  public static String concatStrFragment(String s1, Fragment fragment, String s2) {
    return s1 + fragment + s2;
  }

  public static String concatStrStrBuffer(String s1, String s2) {
    return new StringBuffer()
      .append(s1)
      .append(s2)
      .toString();
  }

  public static void logConcatTwo(String timeStamp, String comicVineId, String tag) {
    AppLogger.logDebug(tag, timeStamp + comicVineId);
  }

  public static String concatStrStrPlain(String s1, String s2) {
    return s1 + s2;
  }

  public static int removeElementReturnSum(
    int resIntegerId, int metaChildId,
    TypeStore store, QName elementName,
    int i1, int i2
  ) {
    // The element index is the sum of the two ints; a sum past the child count is passed straight
    // to the store unchecked.
    store.remove_element(elementName, resIntegerId + metaChildId);
    return i1 + i2;
  }

  public static String concatThreeBuffer(String s1, String s2, String s3) {
    return new StringBuffer()
      .append(s1)
      .append(s2)
      .append(s3)
      .toString();  }

  public static void logJoinTwo(String prefix, String suffix, String tag) {
    AppLogger.logInfo(tag, prefix + suffix);
  }

  public static String concatThreeStrPlain(String s1, String s2, String s3) {
    return s1 + s2 + s3;
  }

  public static void logFourStrings(String s1, String s2, String s3, String s4, String tag) {
    AppLogger.logDebug(tag, s1 + s2 + s3 + s4);
  }

  public static String concatFiveBuffer(
    String s1, String s2, String s3, String s4, String s5
  ) {
    return new StringBuffer()
      .append(s1)
      .append(s2)
      .append(s3)
      .append(s4)
      .append(s5)
      .toString();
  }


  public static String concatFiveStrPlain(String s1, String s2, String s3, String s4, String s5) {
    return s1 + s2 + s3 + s4 + s5;
  }

  /** Log a debug message that concatenates a string with a boolean value. */
  public static void logStrBoolean(String header, boolean hasError, String tag) {
    AppLogger.logDebug(tag, header + hasError);
  }

  /** Return a string concatenating a string with a type's toString(). */
  public static String concatStrType(String s, Type stringType) {
    return s + stringType;
  }

  /** Append four strings to a StringBuffer. */
  public static void appendFourStrings(
      StringBuffer buf, String s1, String s2, String s3, String s4
  ) {
    buf.append(s1);
    buf.append(s2);
    buf.append(s3);
    buf.append(s4);
  }

  /** Compute res - ((val1 + val2) * val3). */
  public static float computeLinearCombination(float val1, float val2, float val3, float res) {
    // For example 10 - ((1 + 2) * 3) gives 1.
    return res - ((val1 + val2) * val3);
  }

  /** Append two strings to a StringBuffer and return buf.toString(). */
  public static String appendTwoStringsReturn(
      StringBuffer buf, String prefix, String suffix
  ) {
    buf.append(prefix);
    buf.append(suffix);
    return buf.toString();
  }

  /** Compute (value - start) * factor + offset. */
  public static float interpolateLinear(float value, float start, float factor, float offset) {
    // For example (5 - 1) * 2 + 3 gives 11.
    return (value - start) * factor + offset;
  }

  /** Append an int and a string, then return sb.toString(). */
  public static String appendIntStrReturn(StringBuilder sb, int code, String suffix) {
    sb.append(code);
    sb.append(suffix);
    return sb.toString();
  }

  /** Append an int to a StringBuilder and log the result via AppLogger.logDebug. */
  public static void logIntString(StringBuilder sb, int v, String tag) {
    sb.append(v);
    AppLogger.logDebug(tag, sb.toString());
  }

  /** Remove a child element by index and add two ints. */
  public static int removeElementSetSum(
      int index, int offset, TypeStore store, QNameSet memberName, int count, int increment
  ) {
    store.remove_element(memberName, index + offset);
    return count + increment;
  }

  /** Evaluate using FloatEvaluator with specified arguments. */
  public static float evaluateFloat(
      float endValue, FloatEvaluator evaluator, float fraction, Double startValue
  ) {
    // startValue is boxed; a null Double reaches the evaluator as null.
    return evaluator.evaluate(fraction, startValue, endValue);
  }

  /** Append two ints and a string, then return the StringBuilder as String. */
  public static String appendIntStrIntReturn(
      StringBuilder sb, int i1, String s1, int i2
  ) {
    sb.append(i1);
    sb.append(s1);
    sb.append(i2);
    return sb.toString();
  }

  /** Append a string, a char, and another string to a StringBuilder. */
  public static void appendStrCharStr(StringBuilder sb, String a, char c, String b) {
    sb.append(a);
    sb.append(c);
    sb.append(b);
  }

  /** Append a string, an int, a string and an int to a StringBuilder. */
  public static void appendStrIntStrInt(
      StringBuilder sb, String s1, int i1, String s2, int i2
  ) {
    sb.append(s1);
    sb.append(i1);
    sb.append(s2);
    sb.append(i2);
  }

  /** Append a long and a string to a StringBuilder and return the full string. */
  public static String appendLongStrReturn(StringBuilder sb, long currentItems, String id) {
    sb.append(currentItems);
    sb.append(id);
    return sb.toString();
  }

  /** Append a long to a StringBuilder and log the result as a warning. */
  public static void logLongString(StringBuilder sb, long l, String tag) {
    sb.append(l);
    String result = sb.toString();
    Log.w(tag, result);
  }

  /** Append an int, a string, an int and a string to a StringBuilder. */
  public static void appendIntStrIntStr(
      StringBuilder sb, int i1, String s1, int i2, String s2
  ) {
    sb.append(i1);
    sb.append(s1);
    sb.append(i2);
    sb.append(s2);
  }

  /** Append an object and log the result via AppLogger.logInfo. */
  public static void logObjectAppend(StringBuilder sb, Object o, String tag) {
    sb.append(o);
    AppLogger.logInfo(tag, sb.toString());
  }

  /** Append a string, a long and a string to sb. */
  public static void appendStrLongStr(
      StringBuilder sb, String a, long b, String c
  ) {
    sb.append(a);
    sb.append(b);
    sb.append(c);
  }

  /** Append two strings to sb and return the full string. */
  public static String appendTwoStrReturn(StringBuilder sb, String a, String b) {
    sb.append(a);
    sb.append(b);
    return sb.toString();
  }

  /** Append a string then log the message via AppLogger.logDebug. */
  public static void logStrAppend(StringBuilder sb, String key, String tag) {
    sb.append(key);
    AppLogger.logDebug(tag, sb.toString());
  }

  /** Append three strings to a StringBuilder and return the full string. */
  public static String appendThreeStrReturn(
      StringBuilder sb, String a, String b, String c
  ) {
    sb.append(a);
    sb.append(b);
    sb.append(c);
    return sb.toString();
  }

  /** Append three strings to sb. */
  public static void appendThreeStrings(StringBuilder sb, String a, String b, String c) {
    sb.append(a);
    sb.append(b);
    sb.append(c);
  }

  /** Append four strings, then return the full string. */
  public static String appendFourStrReturn(
      StringBuilder sb, String a, String b, String c, String d
  ) {
    sb.append(a);
    sb.append(b);
    sb.append(c);
    sb.append(d);
    return sb.toString();
  }

  /** Append three strings and an int to a StringBuilder. */
  public static void appendThreeStrInt(
      StringBuilder sb, String a, String b, String c, int id
  ) {
    sb.append(a);
    sb.append(b);
    sb.append(c);
    sb.append(id);
  }

  /** Append a parser's position to sb then append a string and return the full string. */
  public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String word) {
    sb.append(parser.getPositionDescription());
    sb.append(word);
    return sb.toString();
  }

  /** Append four strings to sb. */
  public static void appendFourStringsToBuilder(StringBuilder sb, String a, String b, String c, String d) {
    sb.append(a);
    sb.append(b);
    sb.append(c);
    sb.append(d);
  }

  /** Append a string to a new StringBuffer and return it. */
  public static StringBuffer newBufferOf(String value) {
    return new StringBuffer().append(value);
  }

  /** Append a boolean and log via AppLogger.logDebug. */
  public static void logBooleanAppend(
      StringBuilder sb, boolean message, String tag
  ) {
    sb.append(message);
    AppLogger.logDebug(tag, sb.toString());
  }

  /** Create a StringBuffer and append two strings. */
  public static StringBuffer newBufferTwo(String a, String b) {
    return new StringBuffer().append(a).append(b);
  }

  /** Create a StringBuffer and append three strings. */
  public static StringBuffer newBufferThree(String a, String b, String c) {
    return new StringBuffer().append(a).append(b).append(c);
  }

  /** Return String.valueOf(value).length() + current. */
  public static int lengthPlusInt(String value, int current) {
    // String.valueOf turns a null value into "null", so a null adds 4 rather than throwing.
    return String.valueOf(value).length() + current;
  }

  /** Create a StringBuffer and append five strings. */
  public static StringBuffer newBufferFive(String a, String b, String c, String d, String e) {
    return new StringBuffer()
      .append(a).append(b).append(c).append(d).append(e);
  }

  /** Return (val.hashCode() + current) * offset. */
  public static int hashScaled(String val, int current, int offset) {
    // Overflow wraps silently; for example "a".hashCode() is 97, so (97 + 3) * 2 gives 200.
    return (val.hashCode() + current) * offset;
  }

  /** Add a point to list and return sum of the two ints. */
  public static int addPointReturnIntSum(float x, float y, ArrayList<PointF> list, int i1, int i2) {
    list.add(new PointF(x, y));
    return i1 + i2;
  }

  /** Append calendar time and log it; return calendar time in millis. */
  public static long logCalendarTime(Calendar now, StringBuilder sb, String tag) {
    // The logged text uses Date.toString of the calendar time, while the return value is the same
    // instant in millis.
    sb.append(now.getTime());
    AppLogger.logDebug(tag, sb.toString());
    return now.getTimeInMillis();
  }

  /** Create a StringBuilder from a character. */
  public static StringBuilder newBuilderChar(char value) {
    return new StringBuilder().append(value);
  }

  /** Create an empty Bundle and put a string. */
  public static Bundle makeStringBundle(String key, String value) {
    Bundle args = new Bundle();
    args.putString(key, value);
    return args;
  }

  /** Create a StringBuilder with capacity, two strings and two ints. */
  public static StringBuilder newBuilderCapacity(
      int cap, String a, int b, String c, int d
  ) {
    return new StringBuilder(cap)
      .append(a).append(b).append(c).append(d);
  }

  /** Create a StringBuilder with capacity, a string, a long and a string. */
  public static StringBuilder newBuilderLong(
      int cap, String a, long b, String c
  ) {
    return new StringBuilder(cap)
      .append(a).append(b).append(c);
  }

  /** Inflate a view with LayoutInflater using the parent's context. */
  public static View inflateView(ViewGroup parent, int resource, ViewGroup container, boolean attachToRoot) {
    // The inflater comes from parent's context while the view is inflated against container, which
    // may differ.
    return LayoutInflater.from(parent.getContext()).inflate(resource, container, attachToRoot);
  }

  /** Create a StringBuilder with capacity and four strings. */
  public static StringBuilder newBuilderFour(
      int cap, String a, String b, String c, String d
  ) {
    return new StringBuilder(cap)
      .append(a).append(b).append(c).append(d);
  }

  /** Create a StringBuilder from a string. */
  public static StringBuilder newBuilderStr(String value) {
    return new StringBuilder().append(value);
  }

  /** Create a StringBuilder with a string, an int and a string. */
  public static StringBuilder newBuilderStrIntStr(String a, int b, String c) {
    return new StringBuilder().append(a).append(b).append(c);
  }

  /** Multiply two doubles and subtract from third. */
  public static Double computeDouble(double first, double second, double third) {
    // Returns a boxed value: 10 - 2 * 3 gives 4.0.
    return third - first * second;
  }

  /** Create a StringBuilder with a (string, int, string, int, string) sequence. */
  public static StringBuilder newBuilderFive(
      String a, int b, String c, int d, String e
  ) {
    return new StringBuilder()
      .append(a).append(b).append(c).append(d).append(e);
  }

  /** Multiply three floats and add offset. */
  public static float multiplyAdd(float a, float b, float c, float offset) {
    // For example 2 * 3 * 4 + 1 gives 25.
    return a * b * c + offset;
  }

  /** Create a StringBuilder with a string, a long and a string. */
  public static StringBuilder newBuilderLong2(String a, long b, String c) {
    return new StringBuilder().append(a).append(b).append(c);
  }

  /** Get element from end. */
  public static Object getFromEnd(List<?> list, int offset) {
    // offset counts back from the end: offset 1 gives the last element, offset 0 throws
    // IndexOutOfBoundsException, and offset above size gives a negative index that also throws.
    return list.get(list.size() - offset);
  }

  /** Create a StringBuilder with two strings. */
  public static StringBuilder newBuilderTwo(String a, String b) {
    return new StringBuilder().append(a).append(b);
  }

  /** Create a StringBuilder with three strings. */
  public static StringBuilder newBuilderThree(String a, String b, String c) {
    return new StringBuilder().append(a).append(b).append(c);
  }

  /** Build a string with capacity from one string and one number. */
  public static String newBuilderIntStrInt(int initialCapacity, String a, int b) {
    return new StringBuilder(initialCapacity).append(a).append(b).toString();
  }

  /** Sum four integers. */
  public static int sumFour(int a, int b, int c, int d) {
    return a + b + c + d;
  }

  /** Build a string with capacity from a string, an int and a string. */
  public static String newBuilderFour2(
      int cap, String a, int b, String c
  ) {
    return new StringBuilder(cap).append(a).append(b).append(c).toString();
  }

  /** Create a NoClassDefFoundError with cause. */
  public static Throwable createNoClassDefError(ClassNotFoundException e) {
    // initCause returns Throwable, so the error is returned under that type.
    return new NoClassDefFoundError().initCause(e);
  }
}
