/*
 * Carries an inactive flag and a systemVolume int in two wire forms. The decoding constructor sets
 * both to defaults and then reads a version byte. 42 followed by three zero bytes selects the full
 * form, 43 selects the header form, and any other byte throws RuntimeException. An empty source
 * keeps the defaults and sets V1.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class Logout extends Message {
	
	/**
	 * Defaults to false and is set only by the decoding constructor.
	 */
	private boolean inactive;

	public int systemVolume;

	public Logout() {
		super("Logout1");
		this.inactive = false;
		this.systemVolume = 0;
	}

	public Logout(ByteSource src) throws IOException {
		super("Logout1", src);
		this.inactive = false;
		this.systemVolume = 0;
		if (src.available() == 0) {
			this.setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
			return;
		}
		int version = src.read();
		switch (version) {
			case 42 : {
				// A nonzero byte among the three stops reading, leaving both fields at their
				// defaults with no version set.
				if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
					this.setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
					
					this.inactive = com.prirevik.common.serial.GameHelper.readBool(src);
					
					// The volume is read only when an int marker 42 follows the flag; otherwise it
					// stays 0.
					if (src.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(src) == 42) {
						
						this.systemVolume = com.prirevik.common.serial.GameHelper.readInt(src);
						
					}
				}
				return;
			}
			case 43 : {
				// Field header result: 1 = value follows, 3 = no more fields, anything else = field skipped
				boolean _continueVal = true;
				// If this first header reports no more fields, _continueVal turns false and
				// systemVolume is never read.
				if (_continueVal && src.available() != 0) {
					switch (this.readFieldType(16, src)) {
						case 1 : {
							
							this.inactive = com.prirevik.common.serial.GameHelper.readBool(src);
							break;
						}
						default : {
							
							break;
						}
						case 3 : {
							_continueVal = false;
							
							break;
						}
						
					}
					
				}
				// There is no case 3 because systemVolume is the last field; any result other than
				// 1 leaves it at 0.
				if (_continueVal && src.available() != 0) {
					switch (this.readFieldType(16, src)) {
						case 1 : {
							
							this.systemVolume = com.prirevik.common.serial.GameHelper.readInt(src);
							break;
						}
						default : {
							
							break;
						}
						
					}
					
				}
				
				return;
			}
			default : {
				throw new RuntimeException("Incompatable grunt version '" + version + "'");
			}
			
		}
	}

	/**
	 * Header byte 16 precedes each value, in the order the version-43 reader expects.
	 */
	@Override
	public final void writeCompact(GruntOutputStream _dst) throws IOException {
		// inactive
		_dst.write(16);
		com.prirevik.common.serial.GameHelper.writeBool(_dst, this.inactive);
		// systemVolume
		_dst.write(16);
		com.prirevik.common.serial.GameHelper.writeInt(_dst, this.systemVolume);
	}

	/**
	 * The marker 42 before each value matches the marker check the version-42 reader makes before
	 * systemVolume.
	 */
	@Override
	public final void writeFull(GruntOutputStream _dst) throws IOException {
		com.prirevik.common.serial.GameHelper.writeInt(_dst, 42);
		com.prirevik.common.serial.GameHelper.writeBool(_dst, this.inactive);
		com.prirevik.common.serial.GameHelper.writeInt(_dst, 42);
		com.prirevik.common.serial.GameHelper.writeInt(_dst, this.systemVolume);
	}

	@Override
	public final String toString() {
		return "Logout [" + "inactive=" + this.inactive
		 + ", systemVolume=" + this.systemVolume
		 + "]";
	}
}
