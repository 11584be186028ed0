/*
 * Parses a reward's mail block and keeps only its MailMessageSource type.
 */
package com.prirevik.voxelgo.game.specialevent;

import com.badlogic.gdx.utils.JsonValue;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.network.messages.MailMessageSource;

/**
 * A representation of a reward's message. Non-thread-safe.
 *
 */
public final class RewardMessage {
	private MailMessageSource mailType;

	public final void load(JsonValue json) {
		// type is required, since getString without a default throws when it is missing, and a
		// name that matches no MailMessageSource yields null and is rejected.
		this.mailType = GameHelper.enumByName(MailMessageSource.class, json.getString("type"), null);
		if (this.mailType == null) {
			throw new IllegalArgumentException("Unknown MailType");
		}

		// The optional fields are only read, not kept
		if (json.has("icon")) {
			json.getString("icon");
		}

		if (json.has("subject")) {
			json.getString("subject");
		}

		if (json.has("body")) {
			json.getString("body");
		}

		if (json.has("sender")) {
			json.getString("sender");
		}
	}
}
