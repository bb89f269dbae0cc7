/*
 * Builds a caller-location string of the form "NewbieGuide:Class.method(L:line)" from the current
 * thread's stack. It also declares verbose, debug, info, warn and error entry points, each with
 * and without a Throwable. The stack index is fixed, so the reported frame is right only at the
 * call depth that index counts.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Locale;

public class GuideLog {

    private static final String TAG = "NewbieGuide";

    private static final int MAX_TAG_LENGTH = 8;

    public static final int MAX_LENGTH = 8;

    // 格式化输出
    private static String buildLogMessage() {
        // 获取日志调用者的堆栈帧，stackTrace[4] 为调用者的堆栈帧
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        // 获取类名
        String className = element.getClassName();
        // lastIndexOf returns -1 for a name with no dot, so adding 1 gives 0 and the whole name is
        // kept. "a.b.Foo" becomes "Foo".
        className = className.substring(className.lastIndexOf(".") + 1);
        // 按照 类名.方法名(L:行号) 格式打印
        String methodName = element.getMethodName();
        int lineNumber = element.getLineNumber();

        String log = String.format(Locale.CHINA, "%s.%s(L:%d)", className, methodName, lineNumber);

        // 添加可选的 TAG 前缀
        return !TextUtils.isEmpty(TAG) ? TAG + ":" + log : log;
    }



    public static void verbose(String msg) {
    }

    public static void verbose(String msg, Throwable e) {
    }

    public static void debug(String msg) {
    }

    public static void debug(String msg, Throwable e) {
    }

    public static void info(String msg) {
    }

    public static void info(String msg, Throwable e) {
    }

    public static void warn(String msg) {
    }

    public static void warn(String msg, Throwable e) {
    }

    public static void error(String msg) {
    }

    public static void error(String msg, Throwable e) {
    }
}
