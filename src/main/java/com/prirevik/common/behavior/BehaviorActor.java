package com.prirevik.common.behavior;

/**
 * Subject that a behavior tree runs on. Subclasses carry the data their behaviors and filters read.
 */
public abstract class BehaviorActor {
}
