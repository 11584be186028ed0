/*
 * Drives a combat unit's movement and skill use on a 10-by-16 cell grid laid over the arena, with
 * a two-cell margin ring outside the arena bounds on every side. update queues an auto-attack,
 * pins the unit to its flying height, and either sends it back inside the bounds or hands off to
 * idle. idle picks a skill to use or pursues that skill's target, taking a grid path when the way
 * is blocked. The grid, occupancy table, A* finder and smoother are static and shared by every
 * instance, so each search runs in a fixed order: markBlocked rebuilds occupancy and node types,
 * findPath fills the unit's own node list, and followPath turns that list into queued move
 * actions. A PathClearTask queued after those moves empties the list again, and pathTo only
 * searches while the list is empty.
 */
package com.prirevik.voxelgo.simulation.ai;

import com.badlogic.gdx.ai.pfa.PathSmoother;
import com.badlogic.gdx.ai.pfa.indexed.IndexedAStarPathFinder;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.prirevik.voxelgo.PerfStats;
import com.prirevik.voxelgo.team.DebugFlag;
import com.prirevik.voxelgo.team.DebugFlags;
import com.prirevik.voxelgo.game.buff.AddStatusOnIdle;
import com.prirevik.voxelgo.game.buff.IStunBuff;
import com.prirevik.voxelgo.game.combat.CombatUtil;
import com.prirevik.voxelgo.game.data.display.DisplayDataUtil;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.data.unit.skill.SkillStats;
import com.prirevik.voxelgo.game.dungeon.Arena;
import com.prirevik.voxelgo.game.dungeon.ArenaBounds;
import com.prirevik.voxelgo.game.dungeon.BaseEntity;
import com.prirevik.voxelgo.game.dungeon.CombatUnit;
import com.prirevik.voxelgo.game.events.EventBus;
import com.prirevik.voxelgo.game.events.EventFactory;
import com.prirevik.voxelgo.localization.GdxPools;
import com.prirevik.voxelgo.network.messages.PanelSide;
import com.prirevik.voxelgo.network.messages.UnitTag;
import com.prirevik.voxelgo.simulation.SimulationFactory;
import com.prirevik.voxelgo.simulation.Targeting;
import com.prirevik.voxelgo.simulation.pathfinding.GridBuilder;
import com.prirevik.voxelgo.simulation.pathfinding.GridNode;
import com.prirevik.voxelgo.simulation.pathfinding.GridRaycastDetector;
import com.prirevik.voxelgo.simulation.pathfinding.ManhattanHeuristic;
import com.prirevik.voxelgo.simulation.pathfinding.SmoothableGridPath;
import com.prirevik.voxelgo.simulation.skills.generic.GenericSkill;
import com.prirevik.voxelgo.simulation.skills.generic.SkillCategory;

import com.prirevik.voxelgo.GameHolder;

import java.util.Iterator;

public class GridPathAI implements MoveBehavior {
    /**
     * Inset used when pushing a unit back inside the bounds and when offsetting path points; a
     * fortieth of the arena width, which is 0.15 of a cell width.
     */
    private static final float edgeMargin = ArenaBounds.bounds.width / 40f;

    /**
     * markBlocked rewrites the node types of this shared grid before each search, so its state
     * holds only for the search that follows.
     */
    private static GridBuilder              grid        = new GridBuilder();
    private static ManhattanHeuristic<GridNode>
                                            heuristic   = new ManhattanHeuristic<GridNode>();
    /**
     * Six columns span the arena width and twelve rows its height. The grid origin sits two cells
     * left of and below the arena, so columns 2 to 7 and rows 2 to 13 cover the arena itself and
     * the rest is margin.
     */
    public static final float               cellWidth   = ArenaBounds.bounds.width / 6;
    public static final float               cellHeight  = ArenaBounds.bounds.height / 12;
    /**
     * Indexed [column][row] and filled by the constructor, so buildOccupancy needs a GridPathAI to
     * have been built first, or its centre lookups meet null entries.
     */
    private static Vector2[][]              cellCenters = new Vector2[10][16];
    /**
     * Maps each cell to the live unit whose circle covers the cell's centre, or to null;
     * buildOccupancy rebuilds it from scratch and update also clears it.
     */
    private static CombatUnit[][]           occupancy   = new CombatUnit[10][16];

    private static IndexedAStarPathFinder<GridNode> pathFinder;
    private static PathSmoother<GridNode, Vector2>  pathSmoother;

    static {
        grid.initGrid(10, 16);
        grid.orthogonalOnly = true;
        // The finder and the smoother's ray-cast detector both read the same static grid, so they
        // see whatever node types markBlocked last wrote.
        pathFinder = new IndexedAStarPathFinder<GridNode>(grid);
        pathSmoother = new PathSmoother<GridNode, Vector2>(new GridRaycastDetector<GridNode>(grid));
    }

    /**
     * Each construction replaces the shared cell centres with fresh vectors computed from the
     * current arena bounds. The centre of cell (i, j) is the grid origin plus (i + 0.5) cell
     * widths and (j + 0.5) cell heights, so i = 2 lands half a cell inside the arena's left edge.
     */
    public GridPathAI() {
        float startX = ArenaBounds.bounds.x;
        float startY = ArenaBounds.bounds.y;
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 16; j++) {
                float cellX = startX - 2 * cellWidth + (i + 0.5f) * cellWidth;
                float cellY = startY - 2 * cellHeight + (j + 0.5f) * cellHeight;
                cellCenters[i][j] = new Vector2(cellX, cellY);
            }
        }
    }

    /**
     * The queue is popped once for each auto-attack skill reached, because of the &&. The first
     * pop that returns null gets that skill queued and ends the loop.
     */
    @Override
    public final void update(CombatUnit entity) {
        Array<GenericSkill> skills = entity.getSkills();
        for (int i = 0; i < skills.size; i++) {
            GenericSkill skill = skills.get(i);

            if (SkillStats.getSkillType(skill.getSkillDef()) == SkillCategory.AUTO_ATTACK && entity.popQueuedSkill() == null) {
                entity.queueSkill(skill.getSkillDef());
                break;
            }
        }
        // Keeps x and z but forces y to the flying height for the unit's kind.
        entity.setPositionXYZ(entity.getPosition().x, DisplayDataUtil.getFlyingHeight(entity.getUnitData().getKind()), entity.getPosition().z);

        // Pathing started later from idle rebuilds this table through markBlocked.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 16; j++) {
                occupancy[i][j] = null;
            }
        }
        // Passing true skips the grid search and issues a forced straight move back, so idle runs
        // only when the unit is already inside the bounds.
        if (!returnToBounds(entity, true)) {
            idle(entity);
        }
    }

    /**
     * Queues the unit's next actions: a victory routine once the arena is over and attacks are
     * enabled, a wait while paused or stunned, and otherwise a move back into bounds, a skill use
     * or a pursuit.
     */
    @Override
    public void idle(CombatUnit entity) {
        Arena owner = entity.getOwner();
        if (owner.isOver() && entity.isAttackEnabled()) {
            entity.finishSyncActions(false);
            // Only the count of hostile targets is used, to stagger the victory start; the pooled
            // array is returned straight away.
            Array<CombatUnit> targets = Targeting.findHostileTargets(entity);
            final int count = targets.size;
            Targeting.freeArray(targets);

            final long delay;
            // With zero targets there is no delay, which also avoids a modulo by zero. Otherwise,
            // for example, tick stamp 7 with 3 targets gives 7 % 3 = 1, which is a 200 ms delay
            // and a 50 ms bounce delay.
            if (count == 0) {
                delay = 0;
            } else {
                delay = (entity.getTickStamp() % count) * 200L;
            }

            // Units on layer 1 face 90 for the bounce and all others face 270.
            final float facing = entity.getLayer() == 1 ? 90 : 270;
            entity.addSyncAction(SimulationFactory.createDelay(entity, delay));
            entity.addSyncAction(SimulationFactory.createBounce(entity, facing, delay / 4));
            String victoryAnim = CombatUtil.getVictoryName(entity);
            EventBus.post(EventFactory.newStringTargetEvent(entity, victoryAnim));
            entity.addSyncAction(SimulationFactory.createNamedAnimationLooped(entity, victoryAnim, 1, false));
            entity.addSyncAction(SimulationFactory.createDelay(entity, 90000L));
            return;
        }

        // A paused arena or any stun buff only waits out the current cooldown and picks no skill.
        if (owner.isPaused() || entity.hasBuffOfType(IStunBuff.class)) {
            idleFor(entity, entity.getCooldown());
            return;
        }

        // returnToBounds returns false only when the unit is inside the bounds; otherwise the move
        // back takes this whole call.
        if (!returnToBounds(entity, false)) {
            // Each AddStatusOnIdle buff is spent here. Its status, if it has one, is applied with
            // the buff's source, and the buff itself is removed even when it has no status.
            Array<AddStatusOnIdle> addStatuses = entity.getBuffsOfType(AddStatusOnIdle.class);
            for (int j = 0; j < addStatuses.size; j++) {
                AddStatusOnIdle asoi = addStatuses.get(j);
                if (asoi.getStatus() != null) {
                    entity.addBuff(asoi.getStatus(), asoi.getSource());
                }
                entity.removeBuff(asoi);
            }
            GdxPools.freeArray(addStatuses);

            GenericSkill activate = null;
            // A skill is chosen only once the cooldown has run out. The queued skill comes first;
            // failing that, the first skill that is not passive, has non-negative max uses and
            // passes tryActivate(false).
            if (entity.getCooldown() <= 0) {
                activate = entity.popQueuedSkill();

                if (activate == null) {
                    Iterator<GenericSkill> it = entity.getSkills().iterator();
                    while (it.hasNext()) {
                        GenericSkill skill = it.next();
                        if (SkillStats.getMaxUses(skill.getSkillDef()) < 0 || SkillStats.isPassiveSkill(skill.getSkillDef())) {
                            continue;
                        }

                        if (skill.tryActivate(false)) {
                            activate = skill;
                            break;
                        }
                    }
                }
            }

            // When nothing was chosen, including while on cooldown, the auto-attack skill is the
            // fallback.
            if (activate == null) {
                activate = CombatUtil.getAutoAttackSkill(entity);
            }

            if (activate != null) {
                // tryActivate(true) gates the real use, and the skill queue is cleared only when
                // activate reports success.
                if (activate.tryActivate(true)) {
                    if (activate.activate()) {
                        entity.queueSkill((UnitTag) null);
                    }
                } else {
                    // Without a valid target, a successful retarget leads to a move. The unit
                    // takes a grid path when the target is blocked and pathTo found one, and
                    // otherwise pursues it directly.
                    if (!activate.hasValidTarget() && activate.retargetAndCheck()) {
                        CombatUnit target = activate.getPrimaryTarget();
                        // The value of getCooldownBase serves as the pursuit range here and in
                        // pathTo.
                        float range = activate.getCooldownBase();
                        if (!(GameHolder.isBlocked(entity, target, true) && pathTo(entity, target, range, true))) {
                            // Direct pursuit drops any stored grid path first. This branch is also
                            // reached when pathTo returned false because a path was already
                            // stored.
                            entity.getStateEvents().clear();
                            Vector2 delta = GdxPools.obtainVector2().set(target.getPosition().x, target.getPosition().z).sub(entity.getPosition().x,
                                    entity.getPosition().z);
                            if (Math.abs(delta.x) > 200.0f) {
                                delta.y = 0;
                            }
                            delta.nor();
                            delta.scl(10f);
                            entity.addSyncAction(SimulationFactory.createPursuit(entity, target.getPosition(), range, target));
                            GdxPools.freeVector2(delta);
                        }
                        UnitAiUtil.faceTarget(entity, target);
                    } else {
                        // Reached with a valid target that cannot be used yet, or after a failed
                        // retarget. retargetAndCheck is called again, and the unit turns forward
                        // only if it fails; either way it waits 200 ms with the queue cleared.
                        if (!activate.retargetAndCheck()) {
                            UnitAiUtil.faceForward((BaseEntity) entity);
                        }
                        idleFor(entity, 200);
                        entity.queueSkill((UnitTag) null);
                    }
                }
            } else {
                // There is no skill at all, not even an auto-attack, so the unit faces forward and
                // waits out its cooldown.
                UnitAiUtil.faceForward((BaseEntity) entity);
                idleFor(entity, entity.getCooldown());
            }
        }
    }

    private static void idleFor(CombatUnit entity, long millis) {
        entity.addSyncAction(SimulationFactory.createIdleFor(entity, millis));
    }

    /**
     * Returns true when the unit is outside the arena bounds (x against the width, z against the
     * height) and a move back was queued. Inside the bounds it does nothing and returns false.
     */
    private boolean returnToBounds(CombatUnit entity, boolean lastResort) {
        if (!ArenaBounds.bounds.contains(entity.getPosition().x, entity.getPosition().z)) {
            // When the unit is blocked and this is not a last resort, it paths through the grid
            // from its own cell to that same cell pulled into the fight area, instead of moving
            // straight.
            if (!lastResort && GameHolder.isBlocked(entity, null, true)) {
                int startX = (int) ((entity.getPosition().x - (ArenaBounds.bounds.x - cellWidth * 2)) / cellWidth);
                int startY = (int) ((entity.getPosition().z - (ArenaBounds.bounds.y - cellHeight * 2)) / cellHeight);
                int goalX = (int) ((entity.getPosition().x - (ArenaBounds.bounds.x - cellWidth * 2)) / cellWidth);
                int goalY = (int) ((entity.getPosition().z - (ArenaBounds.bounds.y - cellHeight * 2)) / cellHeight);

                if (startX < 2) {
                    startX = 2;
                }
                if (startX >= 8) {
                    startX = 9;
                }
                if (startY < 0) {
                    startY = 0;
                }
                if (startY >= 16) {
                    startY = 15;
                }
                // The goal lands in columns 2 to 7 and rows 2 to 13, the arena cells. For example,
                // a unit in cell (9, 5) gets goal (6, 5), and one in (4, 15) gets goal (4, 12).
                if (goalX < 2) {
                    goalX = 2;
                }
                if (goalX >= 8) {
                    goalX = 6;
                }
                if (goalY < 2) {
                    goalY = 2;
                }
                if (goalY >= 14) {
                    goalY = 12;
                }
                GridNode from = grid.nodeAt(startX, startY);
                GridNode to = grid.nodeAt(goalX, goalY);
                // Passing the unit as its own target only exempts it from blocking. Because it
                // stands outside the bounds, markBlocked also leaves the margin ring open here.
                markBlocked(entity, entity);
                findPath(entity, from, to);
                // A null target and range -1 make followPath queue plain arc moves rather than
                // pursuits.
                followPath(entity, null, -1, to);
                return true;
            }

            // Units on the front panel side stop 75 units further inside.
            float relMargin = edgeMargin;
            if (UnitStats.getPanelSide(entity.getUnitData().getKind()) == PanelSide.FRONT) {
                relMargin += 75f;
            }
            // Only the first violated side is corrected per call, x before z, so the other axis of
            // a unit out past a corner is left for a later call.
            if (entity.getPosition().x > ArenaBounds.bounds.x + ArenaBounds.bounds.width) {
                // off right side
                moveTo(entity, ArenaBounds.bounds.x + ArenaBounds.bounds.width - relMargin, entity.getPosition().y, entity.getPosition().z, lastResort);
                return true;
            }
            if (entity.getPosition().x < ArenaBounds.bounds.x) {
                // off left side
                moveTo(entity, ArenaBounds.bounds.x + relMargin, entity.getPosition().y, entity.getPosition().z, lastResort);
                return true;
            }
            if (entity.getPosition().z > ArenaBounds.bounds.y + ArenaBounds.bounds.height) {
                // off top
                moveTo(entity, entity.getPosition().x, entity.getPosition().y, ArenaBounds.bounds.y + ArenaBounds.bounds.height - relMargin, lastResort);
                return true;
            }
            if (entity.getPosition().z < ArenaBounds.bounds.y) {
                // off bottom
                moveTo(entity, entity.getPosition().x, entity.getPosition().y, ArenaBounds.bounds.y + relMargin, lastResort);
                return true;
            }
        }
        return false;
    }

    /**
     * Turns the unit's stored node list into queued moves, followed by a timer that clears the
     * list. An empty list means no route was found, and the unit just waits out its cooldown.
     */
    private static void followPath(CombatUnit unit, BaseEntity target, float range, GridNode endNode) {
        PerfStats.beginSection();

        SmoothableGridPath<GridNode> path = unit.getStateEvents();
        if (path.nodes.size > 0) {
            if (path.nodes.size > 3) {
                // Smoothing is applied only to paths of four or more nodes.
                pathSmoother.smoothPath(path);
            }

            if (path.nodes.size > 1) {
                // libGDX removeRange is inclusive, so (0, 0) drops just the start cell the unit is
                // already in; a single-node path keeps its only node.
                path.nodes.removeRange(0, 0);
            }

            PathClearTask clear = new PathClearTask(path);
            Vector3 tempVec3 = GdxPools.obtainVector3();
            for (int i = 0; i < path.nodes.size; i++) {
                GridNode node = path.nodes.get(i);
                // The point is the cell's lower corner (origin plus node index times cell size,
                // with no half cell added), not the centre stored in cellCenters.
                tempVec3.set(ArenaBounds.bounds.x - 2 * cellWidth + node.x * cellWidth, 0, ArenaBounds.bounds.y - 2 * cellHeight
                        + node.y * cellHeight);
                if (target == null || range == -1f) {
                    // Plain moves are nudged by edgeMargin: positive for a column or row index of
                    // 2 or less, negative otherwise. So column 2 gets +edgeMargin in x and column
                    // 5 gets -edgeMargin.
                    tempVec3.add((node.x <= 2 ? edgeMargin : -edgeMargin), 0, (node.y <= 2 ? edgeMargin : -edgeMargin));
                    unit.addSyncAction(SimulationFactory.createArc(unit, tempVec3.x, tempVec3.y, tempVec3.z, false).setRepeat(true));
                } else {
                    // With a target and a real range, each node becomes a pursuit step toward that
                    // point, using the given range and target.
                    unit.addSyncAction(SimulationFactory.createPursuit(unit, tempVec3, range, target));
                }

            }
            GdxPools.freeVector3(tempVec3);

            // The timer is queued after every move; when it runs, PathClearTask empties the node
            // list so that pathTo, which only searches on an empty list, can search again.
            unit.addSyncAction(SimulationFactory.createTimer(unit, clear));
        } else {
            // if we have no paths, then idle.
            if (DebugFlags.flags.get(DebugFlag.DEBUG_PATHING).booleanValue()) {
                System.out.println("error, no paths for: " + unit.getUnitData() + ", to get to node: " + endNode);

                // Prints a row of column numbers, then one line per grid row with x marking
                // occupied cells.
                System.out.print("    0 1 2 3 4 5 6 7 8 9");
                for (int j = 0; j < 16; j++) {
                    System.out.print("\n" + j + (j < 10 ? "  " : " "));
                    for (int i = 0; i < 10; i++) {
                        System.out.print("|");
                        if (occupancy[i][j] != null) {
                            System.out.print("x");
                        } else {
                            System.out.print(" ");
                        }
                    }
                    System.out.print("|");
                }
                System.out.println("");
            }

            idleFor(unit, unit.getCooldown());
        }
        PerfStats.getTime();
    }

    /**
     * Queues a single arc move to the point, passing force through unchanged.
     */
    private static void moveTo(CombatUnit unit, float x, float y, float z, boolean force) {
        unit.addSyncAction(SimulationFactory.createArc(unit, x, y, z, force));
    }

    /**
     * Searches a grid path from the unit's cell to the target's cell and, when startMove is set,
     * queues its moves. It returns true only when a search ran and found nodes; a null target or
     * an already stored path returns false without searching.
     */
    public static boolean pathTo(CombatUnit unit, CombatUnit target, float range, boolean startMove) {
        PerfStats.beginSection();
        try {
            if (target == null) {
                return false;
            }

            if (unit.getStateEvents().nodes.size == 0) {
                Vector3 unitPos = GdxPools.obtainVector3();
                Vector3 targetPos = GdxPools.obtainVector3();
                unitPos.set(unit.getPosition());
                targetPos.set(target.getPosition());

                // A position maps to a cell by its offset from the grid origin divided by the cell
                // size, truncated. With arena x at 0 and cell width 100, x = 250 gives (250 + 200)
                // / 100 = 4.5, which is cell 4. Results outside 0..9 or 0..15 are clamped to the
                // grid edge.
                int startX = (int) ((unitPos.x - (ArenaBounds.bounds.x - 2 * cellWidth)) / cellWidth);
                int startY = (int) ((unitPos.z - (ArenaBounds.bounds.y - 2 * cellHeight)) / cellHeight);
                int goalX = (int) ((targetPos.x - (ArenaBounds.bounds.x - 2 * cellWidth)) / cellWidth);
                int goalY = (int) ((targetPos.z - (ArenaBounds.bounds.y - 2 * cellHeight)) / cellHeight);
                if (startX < 0) {
                    startX = 0;
                }
                if (startX >= 10) {
                    startX = 9;
                }
                if (startY < 0) {
                    startY = 0;
                }
                if (startY >= 16) {
                    startY = 15;
                }
                if (goalX < 0) {
                    goalX = 0;
                }
                if (goalX >= 10) {
                    goalX = 9;
                }
                if (goalY < 0) {
                    goalY = 0;
                }
                if (goalY >= 16) {
                    goalY = 15;
                }

                // Blocking is rebuilt before the search, with the target exempt so its own cells
                // stay reachable.
                markBlocked(unit, target);
                GridNode from = grid.nodeAt(startX, startY);
                GridNode to = grid.nodeAt(goalX, goalY);
                findPath(unit, from, to);
                if (startMove) {
                    followPath(unit, target, range, to);
                }

                GdxPools.freeVector3(unitPos);
                GdxPools.freeVector3(targetPos);
                return unit.getStateEvents().nodes.size > 0;
            }
        } finally {
            PerfStats.getTime();
        }
        return false;
    }

    /**
     * Clears the unit's node list and refills it with the A* result, so an empty list afterwards
     * means no route was found.
     */
    private static void findPath(CombatUnit unit, GridNode start, GridNode end) {
        PerfStats.beginSection();

        SmoothableGridPath<GridNode> path = unit.getStateEvents();
        path.clear();
        // type 2 marks a blocked node; move the goal to a free neighbour
        if (end.type == 2) {
            // Neighbours are tried in the order row - 1, column + 1, row + 1, column - 1, and
            // judged by occupancy only, so a margin-ring cell can be picked. If all four are
            // occupied, the blocked goal is kept.
            int x = end.x;
            int y = end.y;
            if (y > 0 && occupancy[x][y - 1] == null) {
                end = grid.nodeAt(x, y - 1);
            } else if (x < 9 && occupancy[x + 1][y] == null) {
                end = grid.nodeAt(x + 1, y);
            } else if (y < 15 && occupancy[x][y + 1] == null) {
                end = grid.nodeAt(x, y + 1);
            } else if (x > 0 && occupancy[x - 1][y] == null) {
                end = grid.nodeAt(x - 1, y);
            }
        }
        pathFinder.searchNodePath(start, end, heuristic, path);
        PerfStats.getTime();
    }

    /**
     * Resets node types and sets type 2 on every cell held by a unit other than the given unit and
     * target, plus the margin ring when the unit stands inside the bounds. It then reconnects
     * neighbours, and it must run before findPath because the grid is shared.
     */
    private static void markBlocked(CombatUnit unit, CombatUnit target) {
        PerfStats.beginSection();

        buildOccupancy(unit.getOwner());
        grid.resetNodeTypes();

        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 16; j++) {
                // This test depends only on the unit's position, so the ring is blocked for every
                // cell or for none.
                if (ArenaBounds.bounds.contains(unit.getPosition().x, unit.getPosition().z)) {
                    if (i < 2 || i > 7 || j < 2 || j > 13) {
                        // block pathing in a box outside the fight area that
                        // relates to the arena bounds
                        grid.nodeAt(i, j).type = 2;
                    }
                }
                CombatUnit occ = occupancy[i][j];
                if (occ != null && occ != unit && occ != target) {
                    grid.nodeAt(i, j).type = 2;
                }
            }
        }

        grid.connectNeighbors();
        PerfStats.getTime();
    }

    /**
     * Returns the shared array itself, which a later constructor call refills.
     */
    public static Vector2[][] getCellCenters() {
        return cellCenters;
    }

    /**
     * Rebuilds and returns the shared occupancy table, the same array on every call, from the
     * arena's current and pending units that have health above zero.
     */
    public static CombatUnit[][] buildOccupancy(Arena arena) {
        PerfStats.beginSection();

        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 16; j++) {
                occupancy[i][j] = null;
            }
        }

        Array<CombatUnit> units = GdxPools.obtainArray();
        units.addAll(arena.getActions());
        units.addAll(arena.getPendingActions());
        Vector2 unitPos = GdxPools.obtainVector2();
        Circle unitCircle = GdxPools.obtainCircle();
        for (int k = 0; k < units.size; k++) {
            CombatUnit entity = units.get(k);
            if (entity.getHealth() > 0) {
                unitPos.set(entity.getPosition().x, entity.getPosition().z);
                int x = (int) ((unitPos.x - (ArenaBounds.bounds.x - 2 * cellWidth)) / cellWidth);
                int y = (int) ((unitPos.y - (ArenaBounds.bounds.y - 2 * cellHeight)) / cellHeight);
                // A unit's height serves as its footprint radius. Cells whose centre lies in that
                // circle are marked, scanning cellSizeX cells each way around the unit's own cell.
                // For example, height 120 with cells 100 by 50 gives 120 / 50 = 2.4, truncated to
                // 2, which is a 5-by-5 scan.
                float unitSize = entity.getHeight();
                unitCircle.set(unitPos.x, unitPos.y, unitSize);
                int cellSizeX = (int) (Math.max(1, unitSize / (Math.max(cellWidth, cellHeight) / 2)));
                for (int i = x - cellSizeX; i <= x + cellSizeX; i++) {
                    for (int j = y - cellSizeX; j <= y + cellSizeX; j++) {
                        if (i >= 0 && i < 10 && j >= 0 && j < 16 && unitCircle.contains(cellCenters[i][j])) {
                            // Where units overlap, the one later in the list holds the cell.
                            occupancy[i][j] = entity;
                        }
                    }
                }
            }
        }
        PerfStats.getTime();
        return occupancy;
    }

    /**
     * Writes the lower-corner position of the last path node into outPos, with y set to 0. The
     * node list must not be empty, because index size - 1 is read directly.
     */
    public static Vector3 lastNodePosition(CombatUnit unit, Vector3 outPos) {
        Array<GridNode> paths = unit.getStateEvents().nodes;
        GridNode last = paths.get(paths.size - 1);
        outPos.set(ArenaBounds.bounds.x - 2 * cellWidth + last.x * cellWidth, 0, ArenaBounds.bounds.y - 2 * cellHeight + last.y * cellHeight);
        return outPos;
    }

}
