package b;

/**
 * A debug animator that BattleRenderer steps each frame in debug builds: d() advances it and
 * answers whether it is still running (false drops it).
 */
public interface t {
    boolean d();
}
