/*
 * A message with no fields. Its decoding constructor only checks the version header and both
 * writers emit nothing, so the name given to the superclass is all that identifies it.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import java.io.IOException;

public final class ListRecommendedGuilds extends Message {
	
	public ListRecommendedGuilds() {
		super("ListRecommendedGuilds1");
		
	}

	/**
	 * Accepts an empty source, 42 followed by three zero bytes, or 43. Only the first two set
	 * version V1, and any other leading byte throws RuntimeException.
	 */
	public ListRecommendedGuilds(ByteSource src) throws IOException {
		super("ListRecommendedGuilds1", src);
		
		if (src.available() == 0) {
			this.setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
			return;
		}
		int version = src.read();
		switch (version) {
			case 42 : {
				if (src.read() == 0 && src.read() == 0 && src.read() == 0) {
					this.setVersion(com.prirevik.grunt.core.ProtocolVersion.V1);
					
				}
				return;
			}
			case 43 : {
				
				return;
			}
			default : {
				throw new RuntimeException("Incompatable grunt version '" + version + "'");
			}
			
		}
	}

	@Override
	public final void writeCompact(GruntOutputStream _dst) {
		
	}

	@Override
	public final void writeFull(GruntOutputStream _dst) {
		
	}

	@Override
	public final String toString() {
		return "ListRecommendedGuilds [" + "]";
	}
}
