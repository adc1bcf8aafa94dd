// Stand-in for 7moor IM's InitListener (not served by any registry).
package com.moor.imkf;

public interface InitListener {
    void oninitSuccess();

    void onInitFailed();
}
