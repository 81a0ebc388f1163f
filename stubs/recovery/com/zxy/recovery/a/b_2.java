// Stand-in for Recovery (com.zxy.recovery), which no registry serves: the crash callback under the
// name the callers use. b: the whole stack trace; c: the stack trace of the root cause;
// a: the throwable; d: class, method and line where the root cause was thrown.
package com.zxy.recovery.a;

public interface b_2 {
    void a(Throwable throwable);

    void b(String stackTrace);

    void c(String causeStackTrace);

    void d(String throwClassName, String throwMethodName, String throwLineNumber, int moduleId);
}
