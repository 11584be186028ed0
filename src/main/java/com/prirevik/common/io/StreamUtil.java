package com.prirevik.common.io;

import com.prirevik.common.serial.GameHelper;

/** GameHelper's stream reads and writes under the name some messages call them by. */
public abstract class StreamUtil extends GameHelper<Object> {
}
