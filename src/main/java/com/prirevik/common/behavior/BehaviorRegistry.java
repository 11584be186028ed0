/*
 * Holds one shared table of built-in behaviors, filters and predicates, keyed by the names rule
 * text uses, and fills it once when the class initializes. getInstance hands that table out as a
 * Registry, so every caller sees the same registrations.
 */
package com.prirevik.common.behavior;

/**
 * This is the set of actor-specific objects that we are using as embedded rules
 * for the behavior engine.
 */
final class BehaviorRegistry extends EnumTable<BehaviorActor> {

  /**
   * Declared before the static block so the instance already exists when the block fills it, since
   * Java runs static initializers in textual order.
   */
  private static final BehaviorRegistry INSTANCE = new BehaviorRegistry();

  static {
    INSTANCE.putBehavior("Shuffle", new ShuffleBehavior());
    INSTANCE.putBehavior("NumOfItems", new ItemCountBehavior());
    INSTANCE.putBehavior("NoDups", new NoDuplicatesBehavior());
    INSTANCE.putBehavior("NoParamDups", new NoParamDuplicatesBehavior());
    INSTANCE.putBehavior("Fail", new ConstantResultBehavior());

    INSTANCE.putBehavior("HasParam", new HasParamBehavior());
    INSTANCE.putBehavior("PickRandom", new PickRandomBehavior());

    // Registered under the names IntRangeQuantity looks up.
    INSTANCE.putFilter("MaxQuantity", new MaxQuantityParam());
    INSTANCE.putFilter("MinQuantity", new MinQuantityParam());
    
    // Same object as INSTANCE, seen as a Registry; the registrations below land in the same table.
    Registry<BehaviorActor> r = INSTANCE;
    EmptyBehavior isEmpty = new EmptyBehavior();
    RemoveMatchesFilter removeIf = new RemoveMatchesFilter();
    KeepMatchesFilter retainIf = new KeepMatchesFilter();
    AnyMatchFilter allAre = new AnyMatchFilter();
    FirstMatchFilter anyAre = new FirstMatchFilter();
    NotAnyMatchFilter noneAre = new NotAnyMatchFilter();
    EqualsPredicate equal = new EqualsPredicate();
    ContainsPredicate contain = new ContainsPredicate();
    StartsWithPredicate startWith = new StartsWithPredicate();
    AlwaysPredicate truePredicate = new AlwaysPredicate();
    NeverPredicate falsePredicate = new NeverPredicate();

    r.putBehavior("IsEmpty", isEmpty);

    r.putBehavior("RemoveIf", removeIf);
    r.putBehavior("RetainIf", retainIf);
    r.putBehavior("AnyAre", anyAre);
    // Contains is an alias: it shares the AnyAre filter instance, so both names behave the same.
    r.putBehavior("Contains", anyAre);
    r.putBehavior("AllAre", allAre);
    r.putBehavior("NoneAre", noneAre);

    r.putPredicate("Equal", equal);
    r.putPredicate("Contain", contain);
    r.putPredicate("StartWith", startWith);
    // True and Pass share one instance, as do False and Fail below.
    r.putPredicate("True", truePredicate);
    r.putPredicate("Pass", truePredicate);
    r.putPredicate("False", falsePredicate);
    r.putPredicate("Fail", falsePredicate);
  }

  public static Registry<BehaviorActor> getInstance() {
    return INSTANCE;
  }
}
