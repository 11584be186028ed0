/*
 * Carries a device id, platform, start and end instants, a screen name, a duration and a load
 * count, in two wire forms. The decoding constructor sets defaults, then reads a version byte. 42
 * followed by three zero bytes selects the full form, in which each field after deviceId is read
 * only after an int marker 42. 43 selects the header form, in which each field follows a header
 * from readFieldType. The writers produce the two forms in the same field order the readers use.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;
import java.util.Date;

/** Stores the time spent loading a screen */
public final class LoadTime extends Message {
	
	// ID of the device these times come from
	public String deviceId;

	/**
	 * Sent as its ordinal; an out-of-range ordinal decodes to Platform.DEFAULT.
	 */
	public Platform platform;

	/**
	 * Sent as epoch milliseconds via getTime(). It defaults to new Date(0), the epoch, as does
	 * endTime.
	 */
	public Date startTime;

	public Date endTime;

	public String screen;

	/**
	 * Written and read as its own long. Decoding never derives it from startTime and endTime.
	 */
	public long duration;

	public int loadCount;

	public LoadTime() {
		super("LoadTime1");
		this.deviceId = "";
		this.platform = Platform.DEFAULT;
		this.startTime = new Date(0);
		this.endTime = new Date(0);
		this.screen = "";
		this.duration = 0;
		this.loadCount = 0;
	}

	/**
	 * Defaults are assigned before reading, so an empty or cut-short source still gives non-null
	 * strings and dates. An empty source also sets V1.
	 */
	public LoadTime(ByteSource src) throws IOException {
		super("LoadTime1", src);
		this.deviceId = "";
		this.platform = Platform.DEFAULT;
		this.startTime = new Date(0);
		this.endTime = new Date(0);
		this.screen = "";
		this.duration = 0;
		this.loadCount = 0;
		if (src.available() == 0) {
			this.setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
			return;
		}
		int version = src.read();
		switch (version) {
			case 42 : {
				// Short-circuits on the first nonzero byte; the fields then keep their defaults
				// and no version is set.
				if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
					this.setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
					
					// deviceId is read directly, with no marker check, unlike every later field.
					this.deviceId = com.prirevik.common.serial.GameHelper.readString(src);
					
					// Each later field is nested inside the previous field's marker check. The
					// first missing marker or end of data therefore leaves that field and all
					// after it at their defaults. For example, if the int after deviceId is 7,
					// platform through loadCount keep their defaults.
					if (src.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(src) == 42) {
						
						int entryValue = com.prirevik.common.serial.GameHelper.readInt(src);
						// For example, ordinal -1, or any value at or past
						// Platform.getConstants().length, yields Platform.DEFAULT.
						this.platform = (entryValue >= 0 && entryValue < Platform.getConstants().length) ? Platform.getConstants()[entryValue] : Platform.DEFAULT;
						
						
						if (src.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(src) == 42) {
							
							this.startTime = new Date(com.prirevik.common.serial.GameHelper.readLong(src));
							
							if (src.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(src) == 42) {
								
								this.endTime = new Date(com.prirevik.common.serial.GameHelper.readLong(src));
								
								if (src.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(src) == 42) {
									
									this.screen = com.prirevik.common.serial.GameHelper.readString(src);
									
									if (src.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(src) == 42) {
										
										this.duration = com.prirevik.common.serial.GameHelper.readLong(src);
										
										if (src.available() != 0 && com.prirevik.common.serial.GameHelper.readInt(src) == 42) {
											
											this.loadCount = com.prirevik.common.serial.GameHelper.readInt(src);
											
										}
									}
								}
							}
						}
					}
				}
				return;
			}
			case 43 : {
				// Field header result: 1 = value follows, 3 = no more fields, anything else = field skipped
				boolean _continueVal = true;
				// Once a header reports no more fields, _continueVal stays false and every later
				// block is skipped, so the remaining fields keep their defaults. Other results
				// leave only that field at its default.
				if (_continueVal && src.available() != 0) {
					switch (this.readFieldType(16, src)) {
						case 1 : {
							
							this.deviceId = com.prirevik.common.serial.GameHelper.readString(src);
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
				if (_continueVal && src.available() != 0) {
					switch (this.readFieldType(16, src)) {
						case 1 : {
							
							int entryValue = com.prirevik.common.serial.GameHelper.readInt(src);
							this.platform = (entryValue >= 0 && entryValue < Platform.getConstants().length) ? Platform.getConstants()[entryValue] : Platform.DEFAULT;
							
							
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
				if (_continueVal && src.available() != 0) {
					switch (this.readFieldType(16, src)) {
						case 1 : {
							
							this.startTime = new Date(com.prirevik.common.serial.GameHelper.readLong(src));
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
				if (_continueVal && src.available() != 0) {
					switch (this.readFieldType(16, src)) {
						case 1 : {
							
							this.endTime = new Date(com.prirevik.common.serial.GameHelper.readLong(src));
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
				if (_continueVal && src.available() != 0) {
					switch (this.readFieldType(16, src)) {
						case 1 : {
							
							this.screen = com.prirevik.common.serial.GameHelper.readString(src);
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
				if (_continueVal && src.available() != 0) {
					switch (this.readFieldType(16, src)) {
						case 1 : {
							
							this.duration = com.prirevik.common.serial.GameHelper.readLong(src);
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
				// There is no case 3 here because loadCount is the last field. Any result other
				// than 1 leaves it at 0.
				if (_continueVal && src.available() != 0) {
					switch (this.readFieldType(16, src)) {
						case 1 : {
							
							this.loadCount = com.prirevik.common.serial.GameHelper.readInt(src);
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
	 * Writes header byte 16 before each value, in the order the version-43 reader visits the
	 * fields. startTime and endTime must be non-null for getTime() to succeed.
	 */
	@Override
	public final void writeCompact(GruntOutputStream _dst) throws IOException {
		// deviceID
		_dst.write(16);
		com.prirevik.common.serial.GameHelper.writeString(_dst, this.deviceId);
		// platform
		_dst.write(16);
		com.prirevik.common.serial.GameHelper.writeInt(_dst, this.platform.ordinal());
		// startTime
		_dst.write(16);
		com.prirevik.common.serial.GameHelper.writeLong(_dst, this.startTime.getTime());
		// endTime
		_dst.write(16);
		com.prirevik.common.serial.GameHelper.writeLong(_dst, this.endTime.getTime());
		// screen
		_dst.write(16);
		com.prirevik.common.serial.GameHelper.writeString(_dst, this.screen);
		// duration
		_dst.write(16);
		com.prirevik.common.serial.GameHelper.writeLong(_dst, this.duration);
		// loadCount
		_dst.write(16);
		com.prirevik.common.serial.GameHelper.writeInt(_dst, this.loadCount);
	}

	/**
	 * Writes an int marker 42 before each of the seven values, in the version-42 reader's field
	 * order.
	 */
	@Override
	public final void writeFull(GruntOutputStream _dst) throws IOException {
		com.prirevik.common.serial.GameHelper.writeInt(_dst, 42);
		com.prirevik.common.serial.GameHelper.writeString(_dst, this.deviceId);
		com.prirevik.common.serial.GameHelper.writeInt(_dst, 42);
		com.prirevik.common.serial.GameHelper.writeInt(_dst, this.platform.ordinal());
		com.prirevik.common.serial.GameHelper.writeInt(_dst, 42);
		com.prirevik.common.serial.GameHelper.writeLong(_dst, this.startTime.getTime());
		com.prirevik.common.serial.GameHelper.writeInt(_dst, 42);
		com.prirevik.common.serial.GameHelper.writeLong(_dst, this.endTime.getTime());
		com.prirevik.common.serial.GameHelper.writeInt(_dst, 42);
		com.prirevik.common.serial.GameHelper.writeString(_dst, this.screen);
		com.prirevik.common.serial.GameHelper.writeInt(_dst, 42);
		com.prirevik.common.serial.GameHelper.writeLong(_dst, this.duration);
		com.prirevik.common.serial.GameHelper.writeInt(_dst, 42);
		com.prirevik.common.serial.GameHelper.writeInt(_dst, this.loadCount);
	}

	@Override
	public final String toString() {
		return "LoadTime [" + "deviceID=" + this.deviceId
		 + ", platform=" + this.platform
		 + ", startTime=" + this.startTime
		 + ", endTime=" + this.endTime
		 + ", screen=" + this.screen
		 + ", duration=" + this.duration
		 + ", loadCount=" + this.loadCount
		 + "]";
	}
}
