package com.eltaria.other;

import java.io.IOException;

/**
 * A record that writes itself as MessagePack.
 */
public interface Writable {
	void writeTo(MsgPackPacker packer) throws IOException;
}
