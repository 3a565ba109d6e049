package com.eltaria.other;

import java.io.IOException;

public class ActivityRecord implements Writable {

	public String name = "";
	public long startTime = 0L;
	public int duration = 0;
	public String referrer = "";

	public int byteSize() {
		return (MsgPackPacker.sizeOfInt(4) + MsgPackPacker.sizeOfString(this.name)
				+ MsgPackPacker.sizeOfLong(this.startTime)
				+ MsgPackPacker.sizeOfInt(this.duration) + MsgPackPacker
					.sizeOfString(this.referrer));
	}

	@Override
	public void writeTo(MsgPackPacker packer) throws IOException {
		packer.packArrayHeader(4);
		packer.packString(this.name);
		packer.packLong(this.startTime);
		packer.packInt(this.duration);
		packer.packString(this.referrer);
	}

	@Override
	public String toString() {
		return 
		"Activity=@"
		+ getClass().getName()
		+ "\r\n                name--<" 
		+ this.name
		+ ">\r\n                start--<" + this.startTime
		+ ">\r\n                duration--<" + this.duration
		+ ">\r\n                refer--<" + this.referrer + ">\r\n";
	}
}
