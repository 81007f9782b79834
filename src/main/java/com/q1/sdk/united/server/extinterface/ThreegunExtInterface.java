/*
 * Two no-argument calls: open a user centre and open a contact page.
 */
package com.q1.sdk.united.server.extinterface;

public interface ThreegunExtInterface {
    void requestUserCenter();

    void openContactPage();
}
