/*
 * Parses quest requirement text with RequirementParserStates, builds it against an empty QuestData
 * and evaluates it on a proxy player. The proxy answers only getSize, with a team level, and
 * throws on any other call, so a requirement reading other player state fails the test. The tests
 * cover '&', ',', '!', named fields in braces, and refusal of malformed text.
 */
package com.prirevik.voxelgo.game.data.quests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.prirevik.voxelgo.game.dungeon.PlayerContext;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/** Quest requirements: read from their text as the quest tables give them, then evaluated. */
public class RequirementParserTest {

    @BeforeClass
    public static void files() {
        Gdx.files = new HeadlessFiles();
    }

    /** A player of the given team level; nothing else is asked of it. */
    static PlayerContext teamLevel(final int level) {
        // Any method but getSize throws UnsupportedOperationException, naming the method.
        return (PlayerContext) Proxy.newProxyInstance(PlayerContext.class.getClassLoader(), new Class<?>[] { PlayerContext.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("getSize")) {
                        return level;
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
    }

    static Requirement build(String text) {
        QuestData quest = new QuestData();
        // The parse result is built against one fresh QuestData passed twice and an empty list, so
        // nothing from a shipped table takes part.
        return RequirementParserStates.parseRequirement(text).build(quest, quest, Collections.emptyList());
    }

    @Test
    public void parsedRequirementIsEvaluatedAgainstThePlayer() {
        Requirement req = build("TeamLevel(5) & !Never");
        assertTrue(req.isMet(teamLevel(7)));
        assertFalse(req.isMet(teamLevel(4)));
        // '&' counts as one step, met or not
        assertEquals(1, req.getMaxCount(teamLevel(4)));
        assertEquals(0, req.getProgressCount(teamLevel(4)));

        // ',' sums the parts: 3 of 5 levels, plus the met Always
        Requirement sum = build("TeamLevel(5), Always");
        // TeamLevel(5) counts 5 and Always counts 1, so 5 + 1 = 6.
        assertEquals(6, sum.getMaxCount(teamLevel(3)));
        // At team level 3: 3 levels plus the met Always gives 3 + 1 = 4, short of 6, so the sum is
        // not met.
        assertEquals(4, sum.getProgressCount(teamLevel(3)));
        assertFalse(sum.isMet(teamLevel(3)));
    }

    @Test
    public void extraDataFillsTheReaderConstructor() {
        // Braces set fields by name: team level 3 lies within 2 to 3, and 4 is past the maximum.
        Requirement req = build("TeamLevel{minTeamLevel=2, maxTeamLevel=3}");
        assertTrue(req.isMet(teamLevel(3)));
        assertFalse(req.isMet(teamLevel(4)));
    }

    @Test
    public void malformedRequirementsAreRefused() {
        // Mixed '&' and '|' with no brackets, an unclosed bracket, a double '!' and an unknown
        // name must each throw QuestParseException.
        String[] bad = { "TeamLevel(5) & Never | Always", "TeamLevel(5", "!!Never", "NoSuchRequirement" };
        for (String text : bad) {
            try {
                RequirementParserStates.parseRequirement(text);
                fail("accepted " + text);
            } catch (QuestParseException expected) {
            }
        }
    }
}
