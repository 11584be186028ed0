package com.prirevik.common.behavior;

import java.util.Random;

/**
 * One call of a {@link Behavior} from a table: its arguments, the retry count of the run, the
 * run's random source and the scope that names resolve in.
 */
public final class Call {
    private final int retryCount;
    private final String[] args;
    private final Random random;
    private final BehaviorScope registry;

    public Call(int retryCount, String[] args, Random random, BehaviorScope<?> registry) {
        this.retryCount = retryCount;
        this.args = args;
        this.random = random;
        this.registry = registry;
    }

    public final int getRetryCount() {
        return retryCount;
    }

    public final String[] getArgs() {
        return args;
    }

    public final Random getRandom() {
        return random;
    }

    public final BehaviorScope getRegistry() {
        return registry;
    }
}
