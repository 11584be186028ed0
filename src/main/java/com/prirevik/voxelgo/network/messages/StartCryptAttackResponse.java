/*
 * Holds a rank, a stage and a list of heroes, and turns them into bytes or reads them back in one
 * of two layouts. The reading constructor looks at the first byte. A 43 passes the rest to
 * readFields, which reads fields that each sit behind a header. A 42 followed by three zero bytes
 * passes it to readFull, which reads values split by 42 markers and hands each hero to
 * HeroData.readFull. writeCompact writes the header layout that readFields reads, storing hero
 * data column by column; writeFull writes the marker layout. Enums travel as ordinals, and on read
 * an ordinal outside its enum falls back to a fixed constant instead of failing.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.Message;
import com.prirevik.grunt.core.ProtocolVersion;
import com.prirevik.grunt.core.GruntFieldType;
import com.prirevik.grunt.core.io.ByteSource;
import com.prirevik.grunt.core.io.GruntOutputStream;
import com.prirevik.common.serial.GameHelper;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Fields are public and are read directly by both writers and toString. writeCompact calls
 * ordinal() and size() on each hero's enum fields and maps, so those must not be null when
 * writing.
 */
public class StartCryptAttackResponse extends Message {

    /**
     * The first value in both layouts. It stays 0 when the source has no rank.
     */
    public int rank;
    public int stage;
    /**
     * Both readers replace this list instead of adding to it. readFields fills it column by column
     * and readFull fills it hero by hero.
     */
    public List<HeroData> heroes;

    public StartCryptAttackResponse() {
        super("StartCryptAttackResponse1");
        this.rank = 0;
        this.stage = 0;
        // The default is an empty list, never null, so the writers and toString can loop over it
        // without a check.
        this.heroes = new ArrayList(0);
    }

    /**
     * Parses the whole message from byteSource. The defaults are set first, so any field the
     * chosen reader skips, or stops before, keeps 0 or an empty list.
     */
    public StartCryptAttackResponse(ByteSource byteSource) throws IOException {
        super("StartCryptAttackResponse1", byteSource);
        this.rank = 0;
        this.stage = 0;
        this.heroes = new ArrayList(0);
        // An empty source counts as a V1 message with all defaults, not as an error.
        if (byteSource.available() == 0) {
            setVersion(ProtocolVersion.V1);
            return;
        }
        // 42 followed by three zero bytes selects the compact encoding, 43 the tagged one.
        int read = byteSource.read();
        // Any first byte other than 42 or 43 throws a RuntimeException whose message includes that
        // byte's value.
        if (read != 42) {
            if (read == 43) {
                // readFields returns false when it stops at an END header, but that result is not
                // checked here. The constructor still finishes, keeping whatever fields were read
                // before the stop.
                readFields(byteSource);
                return;
            }
            throw new RuntimeException("Incompatable grunt version '" + read + "'");
        }
        // The && chain stops at the first nonzero byte. In that case neither setVersion nor
        // readFull runs, and rank, stage and heroes keep their defaults.
        if (byteSource.read() == 0 && byteSource.read() == 0 && byteSource.read() == 0) {
            setVersion(ProtocolVersion.V1);
            readFull(byteSource, true);
        }
    }

    // Reads the tagged encoding; returns false as soon as a field header stops the read.
    private boolean readFields(ByteSource byteSource) throws IOException {
        // Each field is read only while available() is nonzero, so a source that runs out after
        // any field leaves the rest at their defaults and returns normally.
        if (byteSource.available() != 0) {
            // readFieldType returns a 1-based index, hence the -1 before indexing
            // GruntFieldType.values(). VALUE means the payload follows and END ends the whole read
            // with false. Any other type leaves rank unchanged, and reading goes on to the stage
            // header.
            switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                case VALUE:
                    this.rank = GameHelper.readInt(byteSource);
                    break;
                case END:
                    return false;
            }
        }
        if (byteSource.available() != 0) {
            switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                case VALUE:
                    this.stage = GameHelper.readInt(byteSource);
                    break;
                case END:
                    return false;
            }
        }
        // Running out right after stage is a normal end, so this returns true with heroes still
        // empty.
        if (byteSource.available() == 0) {
            return true;
        }
        // Hero data sits inside a nested scope. After the count, each property is read as one
        // column covering every hero in list order, the same order writeCompact uses. Here the
        // default branch returns true without reading any heroes.
        switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
            case VALUE:
                byteSource.beginNested();
                int size = GameHelper.readSize(byteSource);
                // The list is rebuilt with size blank HeroData objects before any column is read,
                // because each column loop fills existing entries in place. A size of 0 gives an
                // empty list, and every later column loop reads nothing.
                this.heroes = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    this.heroes.add(new HeroData());
                }
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            for (HeroData heroData : this.heroes) {
                                int ordinal = GameHelper.readInt(byteSource);
                                // An ordinal that is negative, or not below the number of cached
                                // CharacterType values, becomes CharacterType.DEFAULT. For
                                // example, with 5 constants both 5 and -1 map to DEFAULT, while 4
                                // maps to the last constant.
                                heroData.type = (ordinal < 0 || ordinal >= CharacterType.getCachedValues().length) ? CharacterType.DEFAULT : CharacterType.getCachedValues()[ordinal];
                            }
                            break;
                        case END:
                            return false;
                    }
                }
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            for (HeroData heroData : this.heroes) {
                                int ordinal = GameHelper.readInt(byteSource);
                                // The same bounds rule as for type, checked against
                                // ItemType.getValues(), with ItemType.DEFAULT as the fallback.
                                heroData.skin = (ordinal < 0 || ordinal >= ItemType.getValues().length) ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                            }
                            break;
                        case END:
                            return false;
                    }
                }
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            for (HeroData heroData : this.heroes) {
                                int ordinal = GameHelper.readInt(byteSource);
                                // The same bounds rule, checked against ItemRarity's cached
                                // values, with ItemRarity.DEFAULT as the fallback.
                                heroData.rarity = (ordinal < 0 || ordinal >= ItemRarity.getCachedValues().length) ? ItemRarity.DEFAULT : ItemRarity.getCachedValues()[ordinal];
                            }
                            break;
                        case END:
                            return false;
                    }
                }
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            // Reads one int per hero in list order. No range check is applied to
                            // levels, or to the eXP and stars columns that follow.
                            Iterator iterator = this.heroes.iterator();
                            while (iterator.hasNext()) {
                                ((HeroData) iterator.next()).level = GameHelper.readInt(byteSource);
                            }
                            break;
                        case END:
                            return false;
                    }
                }
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            Iterator iterator = this.heroes.iterator();
                            while (iterator.hasNext()) {
                                ((HeroData) iterator.next()).eXP = GameHelper.readInt(byteSource);
                            }
                            break;
                        case END:
                            return false;
                    }
                }
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            Iterator iterator = this.heroes.iterator();
                            while (iterator.hasNext()) {
                                ((HeroData) iterator.next()).stars = GameHelper.readInt(byteSource);
                            }
                            break;
                        case END:
                            return false;
                    }
                }
                // Each boolean column reads one value per hero through readBool, first
                // isLegendary, then isMercenary.
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            Iterator iterator = this.heroes.iterator();
                            while (iterator.hasNext()) {
                                ((HeroData) iterator.next()).isLegendary = GameHelper.readBool(byteSource);
                            }
                            break;
                        case END:
                            return false;
                    }
                }
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            Iterator iterator = this.heroes.iterator();
                            while (iterator.hasNext()) {
                                ((HeroData) iterator.next()).isMercenary = GameHelper.readBool(byteSource);
                            }
                            break;
                        case END:
                            return false;
                    }
                }
                // heroNum is stored exactly as read, one int per hero.
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            Iterator iterator = this.heroes.iterator();
                            while (iterator.hasNext()) {
                                ((HeroData) iterator.next()).heroNum = GameHelper.readInt(byteSource);
                            }
                            break;
                        case END:
                            return false;
                    }
                }
                // A map column is read in four passes: one size per hero, then every key hero by
                // hero, then every value hero by hero, and only then are the pairs put. Example
                // with two heroes holding 1 and 2 skills: sizes 1,2; keys a then b,c; values x
                // then y,z. Hero one gets {a=x} and hero two gets {b=y, c=z}.
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            ArrayList sizes = new ArrayList();
                            for (HeroData heroData : this.heroes) {
                                // Every hero gets a fresh EnumMap here, even one whose size is 0,
                                // replacing any skills map it held before.
                                heroData.skills = new EnumMap(Rarity.class);
                                sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                            }
                            ArrayList keys = new ArrayList();
                            int keyIndex = 0;
                            for (HeroData heroData : this.heroes) {
                                keys.add(new ArrayList());
                                int count = ((Integer) sizes.get(keyIndex)).intValue();
                                for (int j = 0; j < count; j++) {
                                    // An out-of-range Rarity ordinal falls back to Rarity.NONE
                                    // rather than a DEFAULT constant.
                                    int ordinal = GameHelper.readInt(byteSource);
                                    ((List) keys.get(keyIndex)).add(ordinal < 0 || ordinal >= Rarity.getCachedValues().length ? Rarity.NONE : Rarity.getCachedValues()[ordinal]);
                                }
                                keyIndex++;
                            }
                            ArrayList values = new ArrayList();
                            int valueIndex = 0;
                            for (HeroData heroData : this.heroes) {
                                values.add(new ArrayList());
                                int count = ((Integer) sizes.get(valueIndex)).intValue();
                                for (int j = 0; j < count; j++) {
                                    ((List) values.get(valueIndex)).add(GameHelper.readInt(byteSource));
                                }
                                valueIndex++;
                            }
                            // sizes, keys and values all share the same hero index, so the i-th
                            // hero is paired only with the i-th entry of each list.
                            int putIndex = 0;
                            for (HeroData heroData : this.heroes) {
                                List heroKeys = (List) keys.get(putIndex);
                                List heroValues = (List) values.get(putIndex);
                                int count = ((Integer) sizes.get(putIndex)).intValue();
                                for (int j = 0; j < count; j++) {
                                    // EnumMap keeps one entry per key. If a key repeats, the later
                                    // value wins and the map ends up smaller than its stated size.
                                    heroData.skills.put((Rarity) heroKeys.get(j), (Integer) heroValues.get(j));
                                }
                                putIndex++;
                            }
                            break;
                        case END:
                            return false;
                    }
                }
                // Items use StarLevel keys, with StarLevel.ONE as the fallback for bad ordinals.
                // Their values are EquippedItemDataMessage objects whose own fields are read
                // inside a separate nested scope.
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            ArrayList sizes = new ArrayList();
                            for (HeroData heroData : this.heroes) {
                                heroData.items = new EnumMap(StarLevel.class);
                                sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                            }
                            ArrayList keys = new ArrayList();
                            int keyIndex = 0;
                            for (HeroData heroData : this.heroes) {
                                keys.add(new ArrayList());
                                int count = ((Integer) sizes.get(keyIndex)).intValue();
                                for (int j = 0; j < count; j++) {
                                    int ordinal = GameHelper.readInt(byteSource);
                                    ((List) keys.get(keyIndex)).add(ordinal < 0 || ordinal >= StarLevel.getValues().length ? StarLevel.ONE : StarLevel.getValues()[ordinal]);
                                }
                                keyIndex++;
                            }
                            ArrayList values = new ArrayList();
                            // The item scope opens after the keys and before the item fields. This
                            // matches writeCompact, which calls beginNested only after writing the
                            // item keys.
                            byteSource.beginNested();
                            int valueIndex = 0;
                            for (HeroData heroData : this.heroes) {
                                values.add(new ArrayList());
                                int count = ((Integer) sizes.get(valueIndex)).intValue();
                                // One blank item is created for each key, so the type column that
                                // follows can fill them in the same hero-then-key order.
                                for (int j = 0; j < count; j++) {
                                    ((List) values.get(valueIndex)).add(new EquippedItemDataMessage());
                                }
                                valueIndex++;
                            }
                            if (byteSource.available() != 0) {
                                switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                                    case VALUE:
                                        int heroIndex = 0;
                                        for (HeroData heroData : this.heroes) {
                                            Iterator items = ((List) values.get(heroIndex)).iterator();
                                            while (items.hasNext()) {
                                                // An item type ordinal outside ItemType.getValues()
                                                // becomes ItemType.DEFAULT.
                                                int ordinal = GameHelper.readInt(byteSource);
                                                ((EquippedItemDataMessage) items.next()).type = (ordinal < 0 || ordinal >= ItemType.getValues().length) ? ItemType.DEFAULT : ItemType.getValues()[ordinal];
                                            }
                                            heroIndex++;
                                        }
                                        break;
                                    case END:
                                        return false;
                                }
                            }
                            // The item scope is closed before the keys and items are paired, since
                            // pairing reads nothing from the source.
                            byteSource.endNested();
                            int putIndex = 0;
                            for (HeroData heroData : this.heroes) {
                                List heroKeys = (List) keys.get(putIndex);
                                List heroValues = (List) values.get(putIndex);
                                int count = ((Integer) sizes.get(putIndex)).intValue();
                                for (int j = 0; j < count; j++) {
                                    heroData.items.put((StarLevel) heroKeys.get(j), (EquippedItemDataMessage) heroValues.get(j));
                                }
                                putIndex++;
                            }
                            break;
                        case END:
                            return false;
                    }
                }
                // Mode data uses BattleMode keys, with DEFAULT as the fallback. Its values are
                // Badge objects whose health, energy and extras columns are read inside their own
                // nested scope.
                if (byteSource.available() != 0) {
                    switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                        case VALUE:
                            ArrayList sizes = new ArrayList();
                            for (HeroData heroData : this.heroes) {
                                heroData.modePersistentData = new EnumMap(BattleMode.class);
                                sizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                            }
                            ArrayList keys = new ArrayList();
                            int keyIndex = 0;
                            for (HeroData heroData : this.heroes) {
                                keys.add(new ArrayList());
                                int count = ((Integer) sizes.get(keyIndex)).intValue();
                                for (int j = 0; j < count; j++) {
                                    int ordinal = GameHelper.readInt(byteSource);
                                    ((List) keys.get(keyIndex)).add(ordinal < 0 || ordinal >= BattleMode.getCachedValues().length ? BattleMode.DEFAULT : BattleMode.getCachedValues()[ordinal]);
                                }
                                keyIndex++;
                            }
                            ArrayList values = new ArrayList();
                            // As with items, the badge scope opens between the keys and the badge
                            // fields, the same order writeCompact uses.
                            byteSource.beginNested();
                            int valueIndex = 0;
                            for (HeroData heroData : this.heroes) {
                                values.add(new ArrayList());
                                int count = ((Integer) sizes.get(valueIndex)).intValue();
                                for (int j = 0; j < count; j++) {
                                    ((List) values.get(valueIndex)).add(new Badge());
                                }
                                valueIndex++;
                            }
                            // health is read as one int per badge, going through heroes in order
                            // and through each hero's badges in key order.
                            if (byteSource.available() != 0) {
                                switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                                    case VALUE:
                                        int heroIndex = 0;
                                        for (HeroData heroData : this.heroes) {
                                            Iterator battles = ((List) values.get(heroIndex)).iterator();
                                            while (battles.hasNext()) {
                                                ((Badge) battles.next()).health = GameHelper.readInt(byteSource);
                                            }
                                            heroIndex++;
                                        }
                                        break;
                                    case END:
                                        return false;
                                }
                            }
                            // energy follows the same badge order as health.
                            if (byteSource.available() != 0) {
                                switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                                    case VALUE:
                                        int heroIndex = 0;
                                        for (HeroData heroData : this.heroes) {
                                            Iterator battles = ((List) values.get(heroIndex)).iterator();
                                            while (battles.hasNext()) {
                                                ((Badge) battles.next()).energy = GameHelper.readInt(byteSource);
                                            }
                                            heroIndex++;
                                        }
                                        break;
                                    case END:
                                        return false;
                                }
                            }
                            // Every badge's extras map is flattened across all heroes, with one
                            // running badge counter indexing extraSizes, extraKeys and
                            // extraValues. A separate per-hero index picks each hero's badge list.
                            // Example: if hero one has 2 badges and hero two has 1, the running
                            // indexes are 0, 1 and then 2.
                            if (byteSource.available() != 0) {
                                switch (GruntFieldType.values()[readFieldType(16, byteSource) - 1]) {
                                    case VALUE:
                                        ArrayList extraSizes = new ArrayList();
                                        int sizeHeroIndex = 0;
                                        for (HeroData heroData : this.heroes) {
                                            Iterator battles = ((List) values.get(sizeHeroIndex)).iterator();
                                            while (battles.hasNext()) {
                                                ((Badge) battles.next()).extras = new EnumMap(EffectType.class);
                                                extraSizes.add(Integer.valueOf(GameHelper.readSize(byteSource)));
                                            }
                                            sizeHeroIndex++;
                                        }
                                        ArrayList extraKeys = new ArrayList();
                                        int extraKeyHeroIndex = 0;
                                        int extraKeyIndex = 0;
                                        for (HeroData heroData : this.heroes) {
                                            Iterator battles = ((List) values.get(extraKeyHeroIndex)).iterator();
                                            while (battles.hasNext()) {
                                                // The badge itself is not needed here. next() only
                                                // moves the iterator so that the running index stays
                                                // in step with the badges.
                                                battles.next();
                                                extraKeys.add(new ArrayList());
                                                int count = ((Integer) extraSizes.get(extraKeyIndex)).intValue();
                                                for (int j = 0; j < count; j++) {
                                                    // An out-of-range EffectType ordinal becomes
                                                    // EffectType.DEFAULT.
                                                    int ordinal = GameHelper.readInt(byteSource);
                                                    ((List) extraKeys.get(extraKeyIndex)).add(ordinal < 0 || ordinal >= EffectType.getCachedValues().length ? EffectType.DEFAULT : EffectType.getCachedValues()[ordinal]);
                                                }
                                                extraKeyIndex++;
                                            }
                                            extraKeyHeroIndex++;
                                        }
                                        ArrayList extraValues = new ArrayList();
                                        int extraValueHeroIndex = 0;
                                        int extraValueIndex = 0;
                                        for (HeroData heroData : this.heroes) {
                                            Iterator battles = ((List) values.get(extraValueHeroIndex)).iterator();
                                            while (battles.hasNext()) {
                                                battles.next();
                                                extraValues.add(new ArrayList());
                                                int count = ((Integer) extraSizes.get(extraValueIndex)).intValue();
                                                // Extras values are strings read through readString,
                                                // following the same badge order as the keys.
                                                for (int j = 0; j < count; j++) {
                                                    ((List) extraValues.get(extraValueIndex)).add(GameHelper.readString(byteSource));
                                                }
                                                extraValueIndex++;
                                            }
                                            extraValueHeroIndex++;
                                        }
                                        int extraPutHeroIndex = 0;
                                        int extraPutIndex = 0;
                                        for (HeroData heroData : this.heroes) {
                                            Iterator battles = ((List) values.get(extraPutHeroIndex)).iterator();
                                            while (battles.hasNext()) {
                                                Badge heroBattleData = (Badge) battles.next();
                                                List traitKeys = (List) extraKeys.get(extraPutIndex);
                                                List traitValues = (List) extraValues.get(extraPutIndex);
                                                int count = ((Integer) extraSizes.get(extraPutIndex)).intValue();
                                                for (int j = 0; j < count; j++) {
                                                    // As with the other maps, a repeated EffectType key
                                                    // keeps only the last string read for it.
                                                    heroBattleData.extras.put((EffectType) traitKeys.get(j), (String) traitValues.get(j));
                                                }
                                                extraPutIndex++;
                                            }
                                            extraPutHeroIndex++;
                                        }
                                        break;
                                    case END:
                                        return false;
                                }
                            }
                            // Closes the badge scope before the badges are paired with their
                            // BattleMode keys.
                            byteSource.endNested();
                            int putIndex = 0;
                            for (HeroData heroData : this.heroes) {
                                List heroKeys = (List) keys.get(putIndex);
                                List heroValues = (List) values.get(putIndex);
                                int count = ((Integer) sizes.get(putIndex)).intValue();
                                for (int j = 0; j < count; j++) {
                                    heroData.modePersistentData.put((BattleMode) heroKeys.get(j), (Badge) heroValues.get(j));
                                }
                                putIndex++;
                            }
                            break;
                        case END:
                            return false;
                    }
                }
                // Closes the heroes scope opened at the start of this field, then reports a full
                // read.
                byteSource.endNested();
                return true;
            case END:
                return false;
            // A header that is neither VALUE nor END at the heroes field ends the read as a
            // success, leaving heroes empty.
            default:
                return true;
        }
    }

    /**
     * Reads rank, then expects a 42 marker before stage and another before the hero count. If the
     * source runs out or a marker differs, reading stops and the later fields keep their defaults.
     */
    private void readFull(ByteSource byteSource, boolean topLevel) throws IOException {
        this.rank = GameHelper.readInt(byteSource);
        if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
            return;
        }
        this.stage = GameHelper.readInt(byteSource);
        if (byteSource.available() == 0 || GameHelper.readInt(byteSource) != 42) {
            return;
        }
        int count = GameHelper.readInt(byteSource);
        // Initial capacity is clamped between 0 and available(), so a huge or negative count
        // cannot force a large allocation. The loop still runs count times, and a negative count
        // reads no heroes.
        this.heroes = new ArrayList(Math.max(0, Math.min(count, byteSource.available())));
        for (int i = 0; i < count; i++) {
            HeroData heroData = new HeroData();
            // Each hero parses its own fields through HeroData.readFull, one whole hero after
            // another rather than column by column.
            heroData.readFull(byteSource, false);
            this.heroes.add(heroData);
        }
    }

    /**
     * Writes the layout readFields reads: a 16 header byte before each field, heroes inside a
     * nested scope, and each hero property as a column across all heroes. Map columns and the
     * nested item and badge scopes follow the same order that readFields reads them in.
     */
    @Override
    public final void writeCompact(GruntOutputStream gruntOutputStream) throws IOException {
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.rank);
        gruntOutputStream.write(16);
        GameHelper.writeInt(gruntOutputStream, this.stage);
        gruntOutputStream.write(16);
        // The scope opens after the heroes header and before the count. readFields reads the
        // header, calls beginNested, and only then reads the size.
        gruntOutputStream.beginNested();
        GameHelper.writeInt(gruntOutputStream, this.heroes.size());
        gruntOutputStream.write(16);
        // Enum fields go out as ordinal(), which the reader maps back using the same enum's value
        // array.
        for (HeroData heroData : this.heroes) {
            GameHelper.writeInt(gruntOutputStream, heroData.type.ordinal());
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.heroes) {
            GameHelper.writeInt(gruntOutputStream, heroData.skin.ordinal());
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.heroes) {
            GameHelper.writeInt(gruntOutputStream, heroData.rarity.ordinal());
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.heroes) {
            GameHelper.writeInt(gruntOutputStream, heroData.level);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.heroes) {
            GameHelper.writeInt(gruntOutputStream, heroData.eXP);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.heroes) {
            GameHelper.writeInt(gruntOutputStream, heroData.stars);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.heroes) {
            GameHelper.writeBool(gruntOutputStream, heroData.isLegendary);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.heroes) {
            GameHelper.writeBool(gruntOutputStream, heroData.isMercenary);
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.heroes) {
            GameHelper.writeInt(gruntOutputStream, heroData.heroNum);
        }
        gruntOutputStream.write(16);
        // Map columns use the same passes that readFields expects: every size first, then every
        // key, then every value.
        for (HeroData heroData : this.heroes) {
            GameHelper.writeInt(gruntOutputStream, heroData.skills.size());
        }
        // The keys written for each map are recorded in a HashMap keyed by the map itself, so the
        // value pass follows exactly the key order just written. HashMap uses the map's equals, so
        // two heroes with equal maps share one entry and the later list replaces the earlier one.
        // Equal EnumMaps iterate the same keys in ordinal order, so both heroes still get the same
        // order.
        HashMap abilityKeys = new HashMap();
        for (HeroData heroData : this.heroes) {
            abilityKeys.put(heroData.skills, new ArrayList());
            for (Rarity rarity : heroData.skills.keySet()) {
                GameHelper.writeInt(gruntOutputStream, rarity.ordinal());
                ((List) abilityKeys.get(heroData.skills)).add(rarity);
            }
        }
        for (HeroData heroData : this.heroes) {
            // Values are looked up by the recorded keys, so they line up one to one with the keys
            // written above.
            for (Rarity rarity : (List<Rarity>) abilityKeys.get(heroData.skills)) {
                GameHelper.writeInt(gruntOutputStream, heroData.skills.get(rarity).intValue());
            }
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.heroes) {
            GameHelper.writeInt(gruntOutputStream, heroData.items.size());
        }
        HashMap itemKeys = new HashMap();
        for (HeroData heroData : this.heroes) {
            itemKeys.put(heroData.items, new ArrayList());
            for (StarLevel starLevel : heroData.items.keySet()) {
                GameHelper.writeInt(gruntOutputStream, starLevel.ordinal());
                ((List) itemKeys.get(heroData.items)).add(starLevel);
            }
        }
        // The item type column goes inside its own nested scope, after the item keys, just as
        // readFields opens its scope after reading those keys.
        gruntOutputStream.beginNested();
        gruntOutputStream.write(16);
        for (HeroData heroData : this.heroes) {
            for (StarLevel starLevel : (List<StarLevel>) itemKeys.get(heroData.items)) {
                GameHelper.writeInt(gruntOutputStream, heroData.items.get(starLevel).type.ordinal());
            }
        }
        // Closes the item scope before the mode data field header.
        gruntOutputStream.endNested();
        gruntOutputStream.write(16);
        for (HeroData heroData : this.heroes) {
            GameHelper.writeInt(gruntOutputStream, heroData.modePersistentData.size());
        }
        HashMap battleKeys = new HashMap();
        for (HeroData heroData : this.heroes) {
            battleKeys.put(heroData.modePersistentData, new ArrayList());
            for (BattleMode battleMode : heroData.modePersistentData.keySet()) {
                GameHelper.writeInt(gruntOutputStream, battleMode.ordinal());
                ((List) battleKeys.get(heroData.modePersistentData)).add(battleMode);
            }
        }
        // The badge scope holds the health, energy and extras columns, each written per badge in
        // hero-then-key order.
        gruntOutputStream.beginNested();
        gruntOutputStream.write(16);
        for (HeroData heroData : this.heroes) {
            for (BattleMode battleMode : (List<BattleMode>) battleKeys.get(heroData.modePersistentData)) {
                GameHelper.writeInt(gruntOutputStream, heroData.modePersistentData.get(battleMode).health);
            }
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.heroes) {
            for (BattleMode battleMode : (List<BattleMode>) battleKeys.get(heroData.modePersistentData)) {
                GameHelper.writeInt(gruntOutputStream, heroData.modePersistentData.get(battleMode).energy);
            }
        }
        gruntOutputStream.write(16);
        for (HeroData heroData : this.heroes) {
            for (BattleMode battleMode : (List<BattleMode>) battleKeys.get(heroData.modePersistentData)) {
                GameHelper.writeInt(gruntOutputStream, heroData.modePersistentData.get(battleMode).extras.size());
            }
        }
        // Extras keys are recorded per extras map, just as skills keys are, so the string pass
        // below writes values in the same order as the keys.
        HashMap extraKeys = new HashMap();
        for (HeroData heroData : this.heroes) {
            for (BattleMode battleMode : (List<BattleMode>) battleKeys.get(heroData.modePersistentData)) {
                Badge heroBattleData = heroData.modePersistentData.get(battleMode);
                extraKeys.put(heroBattleData.extras, new ArrayList());
                for (EffectType heroBattleTrait : heroBattleData.extras.keySet()) {
                    GameHelper.writeInt(gruntOutputStream, heroBattleTrait.ordinal());
                    ((List) extraKeys.get(heroBattleData.extras)).add(heroBattleTrait);
                }
            }
        }
        // Goes through heroes, then BattleMode keys, then EffectType keys, the order in which
        // readFields rebuilds its running badge index.
        for (HeroData heroData : this.heroes) {
            for (BattleMode battleMode : (List<BattleMode>) battleKeys.get(heroData.modePersistentData)) {
                Badge heroBattleData = heroData.modePersistentData.get(battleMode);
                for (EffectType heroBattleTrait : (List<EffectType>) extraKeys.get(heroBattleData.extras)) {
                    GameHelper.writeString(gruntOutputStream, heroBattleData.extras.get(heroBattleTrait));
                }
            }
        }
        // The two endNested calls close the badge scope first, then the heroes scope opened after
        // the heroes header.
        gruntOutputStream.endNested();
        gruntOutputStream.endNested();
    }

    /**
     * Writes the marker layout: a 42 before rank, before stage and before the hero count, then
     * each hero through HeroData.writeFull. readFull itself checks only the markers before stage
     * and before the count.
     */
    @Override
    public final void writeFull(GruntOutputStream gruntOutputStream) throws IOException {
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.rank);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.stage);
        GameHelper.writeInt(gruntOutputStream, 42);
        GameHelper.writeInt(gruntOutputStream, this.heroes.size());
        for (HeroData heroData : this.heroes) {
            heroData.writeFull(gruntOutputStream);
        }
    }

    /**
     * heroes is shown through the list's own toString, so each HeroData appears as its own
     * toString renders it.
     */
    @Override
    public String toString() {
        return "StartCryptAttackResponse [rank=" + this.rank + ", stage=" + this.stage + ", heroes=" + this.heroes + "]";
    }
}
