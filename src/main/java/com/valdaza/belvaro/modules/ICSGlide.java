package com.valdaza.belvaro.modules;

import support.ReadMessage;

/**
 * Passes 0 to the ReadMessage constructor and adds nothing else.
 */
public final class ICSGlide extends ReadMessage {
    public ICSGlide() {
        super(0);
    }
}
