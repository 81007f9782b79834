// Replacement for Qiniu netdiag (not served): where a diagnostic writes its progress lines.
package com.qiniu.android.netdiag;

public interface Output {
    void write(String line);
}
