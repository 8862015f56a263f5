/*
 * Holds a token, its time and a pending flag in static fields for the whole process. clear
 * restores the initial values, which isEmpty then reports as empty.
 */
package unnamed;

public final class PushSessionState {
    private static String token = "";
    private static long tokenTime;
    private static boolean pending;

    public static void clear() {
        token = "";
        tokenTime = 0L;
        pending = false;
    }

    public static boolean isPending() {
        return pending;
    }

    public static boolean isEmpty() {
        return "".equals(token);
    }

    public static String getToken() {
        return token;
    }

    public static long getTokenTime() {
        return tokenTime;
    }
}
