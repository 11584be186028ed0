/*
 * Debug screen comparing the client clock with the server clock as TimeUtil.serverNow reports it.
 * buildContent lays out a three-column table of captions, values and unit labels, plus Ping and
 * Auto-Ping buttons. update2 runs every frame: it rewrites every value label, tracks running
 * maxima for ping and server delay, flashes a red icon when either clock enters a new minute, and
 * sends automatic pings at the interval AutoPingListener selects. The value labels are created in
 * buildContent, so buildContent must run before update2.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Scaling;
import com.prirevik.common.textfield.TextLabel;
import com.prirevik.voxelgo.go_ui.LabeledButton;
import com.prirevik.voxelgo.go_ui.UiHelper;
import com.prirevik.voxelgo.go_ui.WidgetFactory;
import com.prirevik.voxelgo.localization.LocalizedStrings;
import com.prirevik.voxelgo.localization.TimeUtil;

import com.prirevik.voxelgo.GameHolder;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public final class TimeSyncScreen extends ResourceBarScreen {

    private static final SimpleDateFormat timestampFormat    = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
    /**
     * Uses the same pattern as timestampFormat, but the static block fixes its zone to
     * America/Chicago, while timestampFormat uses the JVM default zone.
     */
    private static final SimpleDateFormat serverTimeFormat   = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
    /**
     * Zero-pads milliseconds to three digits; for example, 7 becomes "007".
     */
    private static final DecimalFormat    paddedFormat       = new DecimalFormat("000");
    /**
     * Groups thousands without a sign, for readings such as ping; for example, 1234 gives "1,234".
     */
    private static final DecimalFormat    groupedFormat      = new DecimalFormat("###,###,###,###");
    /**
     * Always shows a sign and groups thousands; for example, 1500 gives "+1,500" and -20 gives
     * "-20".
     */
    private static final DecimalFormat    signedFormat       = new DecimalFormat("+###,###,###,###;-###,###,###,###");

    static {
        serverTimeFormat.setTimeZone(TimeZone.getTimeZone("America/Chicago"));
    }

    /**
     * One Date is reused for both timestamps each frame: it is set to the client time and
     * formatted, then set to the server time and formatted.
     */
    private final Date           date                       = new Date();
    /**
     * Client time minus server time, captured when the screen is constructed; drift is measured
     * against this value.
     */
    private long                 clockOffset                = System.currentTimeMillis() - TimeUtil.serverNow();
    private Table                table;
    private TextLabel            clientSecondsLabel;
    private TextLabel            clientMillisLabel;
    private TextLabel            clientTimestampLabel;
    private TextLabel            serverSecondsLabel;
    private TextLabel            serverMillisLabel;
    private TextLabel            serverTimestampLabel;
    private TextLabel            clientDeltaLabel;
    private TextLabel            driftLabel;
    private TextLabel            pingLabel;
    private TextLabel            maxPingLabel;
    private TextLabel            serverDelayLabel;
    private TextLabel            maxServerDelayLabel;
    private TextLabel            lastPongLabel;
    /**
     * Minute numbers from the previous frame. They stay 0 until the first update, which suppresses
     * a flash on that first frame.
     */
    private long                 lastClientMinute;
    private long                 lastServerMinute;
    private Image                clientIcon;
    private Image                serverIcon;
    /**
     * Starting at -1 lets the first reading, even 0, set the max label.
     */
    private long                 maxPing                    = -1L;
    private long                 maxServerDelay             = -1L;

    /**
     * Server time of the last automatic ping. Because it starts at 0, the first frame after
     * auto-ping is turned on pings at once.
     */
    private long                 lastAutoPingTime;
    /**
     * Package-private so AutoPingListener can cycle it.
     */
    PingInterval autoPingInterval = PingInterval.NONE;

    public TimeSyncScreen() {
        super("DebugTimeSyncScreen", "Time Sync Info");
    }

    @Override
    public final void buildContent() {
        super.buildContent();

        TextLabel clientTimeLabel = WidgetFactory.contentLabel("Client Time:");
        TextLabel serverTimeLabel = WidgetFactory.contentLabel("Server Time:");
        TextLabel localTimestampLabel = WidgetFactory.contentLabel("Client Timestamp:");
        TextLabel remoteTimestampLabel = WidgetFactory.contentLabel("Server Timestamp:");
        TextLabel deltaLabel = WidgetFactory.contentLabel("Client/Server dT:");
        TextLabel driftStatLabel = WidgetFactory.contentLabel("Client/Server dT Drift:");
        TextLabel pingStatLabel = WidgetFactory.contentLabel("Est. Ping:");
        TextLabel maxPingStatLabel = WidgetFactory.contentLabel("Max. Est. Ping:");
        TextLabel serverDelayStatLabel = WidgetFactory.contentLabel("Est. Server Delay:");
        TextLabel maxServerDelayStatLabel = WidgetFactory.contentLabel("Max. Est. Server Delay:");
        // This local caption has the same name as the lastPongLabel field. The field is assigned
        // through this.lastPongLabel below, and both labels are placed in the last row.
        TextLabel lastPongLabel = WidgetFactory.contentLabel("Last Pong Received:");

        clientSecondsLabel = WidgetFactory.contentLabel("");
        clientMillisLabel = WidgetFactory.contentLabel("");
        clientTimestampLabel = WidgetFactory.contentLabel("");
        
        clientIcon = new Image(skin.getDrawable("common/common/icon_red"), Scaling.fit);
        // Icons start fully transparent and only appear while a minute-change flash fades.
        clientIcon.getColor().a = 0f;
        Table clientIconCell = new Table();
        clientIconCell.add(clientIcon).size(UiHelper.scaleDp(12));

        serverSecondsLabel = WidgetFactory.contentLabel("");
        serverMillisLabel = WidgetFactory.contentLabel("");
        serverTimestampLabel = WidgetFactory.contentLabel("");
        
        serverIcon = new Image(skin.getDrawable("common/common/icon_red"), Scaling.fit);
        serverIcon.getColor().a = 0f;
        Table serverIconCell = new Table();
        serverIconCell.add(serverIcon).size(UiHelper.scaleDp(12));
        
        clientDeltaLabel = WidgetFactory.contentLabel("");
        TextLabel deltaMsLabel = WidgetFactory.contentLabel("ms");

        driftLabel = WidgetFactory.contentLabel("");
        TextLabel driftMsLabel = WidgetFactory.contentLabel("ms");

        pingLabel = WidgetFactory.contentLabel("0");
        TextLabel pingMsLabel = WidgetFactory.contentLabel("ms");

        maxPingLabel = WidgetFactory.contentLabel("0");
        TextLabel maxPingMsLabel = WidgetFactory.contentLabel("ms");

        serverDelayLabel = WidgetFactory.contentLabel("0");
        TextLabel serverDelayMsLabel = WidgetFactory.contentLabel("ms");

        maxServerDelayLabel = WidgetFactory.contentLabel("0");
        TextLabel maxServerDelayMsLabel = WidgetFactory.contentLabel("ms");

        this.lastPongLabel = WidgetFactory.contentLabel("0");
        TextLabel lastPongMsLabel = WidgetFactory.contentLabel(" ago");

        Button pingButton = WidgetFactory.blueButton(skin, "Ping");
        pingButton.addListener(new PingButtonListener(this));

        LabeledButton autoPingButton = WidgetFactory.blueFilterButton(skin, "Auto-Ping");
        // The listener holds both this screen and the button, so it can change autoPingInterval
        // and the button's label together.
        autoPingButton.addListener(new AutoPingListener(this, autoPingButton));

        table = new Table();
        table.defaults().left();
        // Column 0 holds captions and takes the spare width; column 1 holds values, mostly
        // right-aligned; column 2 holds units or icons.
        table.columnDefaults(0).expandX();
        table.columnDefaults(1).padRight(UiHelper.scaleDp(3));
        float rowPadding = UiHelper.scaleDp(8);

        table.add(clientTimeLabel);
        table.add(clientTimestampLabel);
        table.add(clientIconCell);
        table.row();
        table.add(serverTimeLabel);
        table.add(serverTimestampLabel);
        table.add(serverIconCell);
        table.row();
        // Empty spacer row separating groups of readings.
        table.add().height(rowPadding);
        table.row();
        table.add(localTimestampLabel);
        table.add(clientSecondsLabel).right();
        table.add(clientMillisLabel);
        table.row();
        table.add(remoteTimestampLabel);
        table.add(serverSecondsLabel).right();
        table.add(serverMillisLabel);
        table.row();
        table.add().height(rowPadding);
        table.row();
        table.add(deltaLabel);
        table.add(clientDeltaLabel).right();
        table.add(deltaMsLabel);
        table.row();
        table.add(driftStatLabel);
        table.add(driftLabel).right();
        table.add(driftMsLabel);
        table.row();
        table.add().height(rowPadding);
        table.row();
        table.add(pingStatLabel);
        table.add(pingLabel).right();
        table.add(pingMsLabel);
        table.row();
        table.add(maxPingStatLabel);
        table.add(maxPingLabel).right();
        table.add(maxPingMsLabel);
        table.row();
        table.add().height(rowPadding);
        table.row();
        table.add(serverDelayStatLabel);
        table.add(this.serverDelayLabel).right();
        table.add(serverDelayMsLabel);
        table.row();
        table.add(maxServerDelayStatLabel);
        table.add(this.maxServerDelayLabel).right();
        table.add(maxServerDelayMsLabel);
        table.row();
        table.add().height(rowPadding);
        table.row();        
        table.add(lastPongLabel);
        table.add(this.lastPongLabel).right();
        table.add(lastPongMsLabel);
        table.row();

        Table buttons = new Table();
        buttons.add(pingButton).uniform().fill().expandX();
        buttons.add(autoPingButton).uniform().fill().expandX();

        // The table expands to fill the overlay, and the button row gets its own row beneath it.
        overlayTable.add(table).expand().fill().pad(UiHelper.scaleDp(5));
        overlayTable.row();
        overlayTable.add(buttons).expandX().fillX().pad(UiHelper.scaleDp(10)).padBottom(UiHelper.scaleDp(60));
        overlayTable.row();
    }

    @Override
    public final void update2(float dt) {
        // The base update runs first. updater, which drives the flash tweens, belongs to the base
        // screen.
        super.update2(dt);

        long now = System.currentTimeMillis();
        long secondsNow = now / 1000;
        long minuteNow = secondsNow / 60;
        // Splits epoch milliseconds by integer division; for example, now = 125456 gives
        // secondsNow 125, minuteNow 2 and millisNow 456.
        long millisNow = now - (secondsNow * 1000);
        long serverNow = TimeUtil.serverNow();
        long secondsServerNow = serverNow / 1000;
        long minuteServerNow = secondsServerNow / 60;
        long millisServerNow = serverNow - (secondsServerNow * 1000);
        // delta is client time minus server time, and drift is how much delta has changed since
        // construction. With clockOffset 250 and delta 262, drift shows "+12".
        long delta = now - serverNow;
        long drift = delta - clockOffset;
        // getEstPing and getEstServerDelay are shown as millisecond values with grouping.
        long timeSinceLastPing = GameHolder.game.getEstPing();
        long timeSinceLastServerDelay = GameHolder.game.getEstServerDelay();
        long timeSinceLastPong = GameHolder.game.getLastPongTime();
        // Subtracts the game's last-pong value from server time and displays the result as a
        // duration; a raw value of 0 shows "-" instead.
        long lastPong = serverNow - timeSinceLastPong;
        // Maxima only grow, so their labels are rewritten only when a new reading exceeds the
        // stored value.
        if (timeSinceLastPing > this.maxPing) {
            maxPing = timeSinceLastPing;
            maxPingLabel.setText(groupedFormat.format(maxPing));
        }
        if (timeSinceLastServerDelay > maxServerDelay) {
            maxServerDelay = timeSinceLastServerDelay;
            maxServerDelayLabel.setText(groupedFormat.format(maxServerDelay));
        }

        date.setTime(now);
        clientSecondsLabel.setText(Long.toString(secondsNow));
        clientMillisLabel.setText(paddedFormat.format(millisNow));
        clientTimestampLabel.setText(timestampFormat.format(date));

        date.setTime(serverNow);
        serverSecondsLabel.setText(Long.toString(secondsServerNow));
        serverMillisLabel.setText(paddedFormat.format(millisServerNow));
        serverTimestampLabel.setText(serverTimeFormat.format(date));

        clientDeltaLabel.setText(signedFormat.format(delta));
        driftLabel.setText(signedFormat.format(drift));
        this.pingLabel.setText(groupedFormat.format(timeSinceLastPing));
        this.serverDelayLabel.setText(groupedFormat.format(timeSinceLastServerDelay));
        if (timeSinceLastPong == 0) {
           this.lastPongLabel.setText("-");
        } else {
           this.lastPongLabel.setText(LocalizedStrings.formatDuration(lastPong));
        }

        // Flash the icon whenever the minute rolls over.
        if (lastClientMinute != minuteNow && lastClientMinute != 0) {
            clientIcon.getColor().a = 1f;
            Tween t = Tween
                    .to(clientIcon.getColor(), 1, 1f)
                    .target(0f)
                    .ease(TweenEquations.easeInQuad);
            // Adding the tween to the screen's updater is what animates the alpha over later
            // frames.
            updater.add(t);
        }
        if (lastServerMinute != minuteServerNow && lastServerMinute != 0) {
            serverIcon.getColor().a = 1f;
            Tween t = Tween
                    .to(serverIcon.getColor(), 1, 1f)
                    .target(0f)
                    .ease(TweenEquations.easeInQuad);
            updater.add(t);
        }
        // Stored after the checks so the next frame compares against this frame's minute.
        this.lastClientMinute = minuteNow;
        this.lastServerMinute = minuteServerNow;

        // Timing uses server time. With TEN_SECONDS selected, a ping goes out once at least 10000
        // ms of server time have passed since the last automatic ping.
        if (autoPingInterval.intervalMillis > 0 && serverNow - lastAutoPingTime >= autoPingInterval.intervalMillis) {
        	GameHolder.game.sendPing();
            lastAutoPingTime = serverNow;
        }
    }

    @Override
    public final void onShowContent() {
    }
}
