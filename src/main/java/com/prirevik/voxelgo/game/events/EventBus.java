/*
 * Static publish-subscribe hub for pooled events, with two registries. Owner subscriptions are
 * listener arrays stored per key object and per event class in a WeakHashMap. Named subscriptions
 * map an event class to listener names, which are resolved through listenersByName. post either
 * dispatches at once or, between defer() and flushDeferred(), queues the event. dispatch calls the
 * owner listeners matching event.getKey(), then the named listeners for the exact event class,
 * then releases the event to its pool, so a listener must not keep the event after onEvent
 * returns.
 */
package com.prirevik.voxelgo.game.events;

import com.badlogic.gdx.utils.SnapshotArray;
import com.prirevik.common.serial.GameHelper;
import com.prirevik.voxelgo.localization.SnapshotSet;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class EventBus {
  /** Маппинг владельца -> тип события -> слушатели */
  private static final Map<Object, Map<Class<? extends PooledEvent>, SnapshotArray<Listener<? extends PooledEvent>>>>
      subscribersByOwner = new WeakHashMap<>();

  /** Карта типов событий -> набор ключей слушателей для этого типа событий */
  private static final Map<Class<? extends PooledEvent>, Set<String>> subscribersByType =
      new ConcurrentHashMap<>();

  /**
   * One listener per name: subscribing again under an existing name replaces the listener for
   * every event type whose set lists that name.
   */
  private static final Map<String, Listener<? extends PooledEvent>> listenersByName =
      new ConcurrentHashMap<>();

  private static final List<PooledEvent> deferredEvents = new LinkedList<>();

  private static boolean deferring = false;

  /** Подписаться на события определенного типа, используя класс слушателя в качестве ключа */
  public static <E extends PooledEvent> void subscribe(Class<E> eventClass, Listener<E> listener) {
    // Example: a listener whose class name is a.Hud subscribing to ToggleEvent is stored as
    // "a.Hud:ToggleEvent". A second instance of the same class subscribed for the same event
    // therefore replaces the first.
    subscribeNamed(listener.getClass().getName() + ":" + eventClass.getSimpleName(), eventClass,
        listener);
  }

  /**
   * Subscribe to events of a specific type, using a unique object as a key for easy unsubscription.
   * Listeners will stop listening when the owner object is garbage-collected.
   */
  public static <E extends PooledEvent> Listener<E> subscribeOwned(Class<E> eventClass,
      Object owner,
      Listener<E> listener) {
    // owner must not be null: findSubscribers returns null for a null owner, and the add would
    // then throw. Adding the same listener twice makes it run twice per event. Only events whose
    // getKey() equals owner reach it.
    findSubscribers(eventClass, owner, true).add(listener);
    return listener;
  }

  /** Subscribe to events of a specific type, used with a named listener for easy unsubscription */
  public static <E extends PooledEvent> void subscribeNamed(String listenerName,
      Class<E> eventClass,
      Listener<E> listener) {
    listenersByName.put(listenerName, listener);

    Set<String> subscribersForEvent = subscribersByType.get(eventClass);
    if (subscribersForEvent == null) {
      // The set type follows GameHelper.isLive() when the set is created. Because dispatch casts
      // to SnapshotSet when not live, the mode must be the same at subscribe time and at dispatch
      // time.
      subscribersForEvent = GameHelper.isLive() ? new CopyOnWriteArraySet<>() : new SnapshotSet<>();
      subscribersByType.put(eventClass, subscribersForEvent);
    }
    subscribersForEvent.add(listenerName);
  }

  public static void unsubscribeOwner(Object owner, Listener<?> listener) {
    Map<Class<? extends PooledEvent>, SnapshotArray<Listener<? extends PooledEvent>>> ownerMap =
        subscribersByOwner.get(owner);
    if (ownerMap != null) {
      Class<? extends PooledEvent> removeKey = null;
      for (Map.Entry<Class<? extends PooledEvent>, SnapshotArray<Listener<? extends PooledEvent>>>
          entry : ownerMap.entrySet()) {
        // noinspection unchecked
        if (entry.getValue().removeValue((Listener) listener, true) && entry.getValue().size == 0) {
          removeKey = entry.getKey();
        }
      }
      // Removal waits until after the loop because removing from the HashMap while iterating its
      // entrySet would throw ConcurrentModificationException. removeKey holds the last event type
      // whose array was emptied.
      if (removeKey != null) {
        ownerMap.remove(removeKey);
      }
      if (ownerMap.size() == 0) {
        subscribersByOwner.remove(owner);
      }
    }
  }

  public static void unsubscribeNamed(String listenerName,
      Class<? extends PooledEvent> eventClass) {
    // The name leaves listenersByName for every event type. Other sets that still list it resolve
    // to null in dispatch and are skipped.
    listenersByName.remove(listenerName);
    Set<String> subscribersForEvent = subscribersByType.get(eventClass);
    if (subscribersForEvent != null) {
      subscribersForEvent.remove(listenerName);
    }
  }

  /** Опубликовать событие для прослушивателей */
  public static void post(PooledEvent event) {
    if (deferring) {
      // Queued events wait for flushDeferred; cancelDeferred and clearAll release them undispatched.
      deferredEvents.add(event);
    } else {
      dispatch(event);
    }
  }

  private static void dispatch(PooledEvent event) {
    // Owner listeners run first, looked up by event.getKey(). A null key, as on every
    // NullKeyEvent, finds none.
    SnapshotArray<Listener<? extends PooledEvent>> ownerSubscribers =
        findSubscribers(event.getClass(), event.getKey(), false);
    if (ownerSubscribers != null) {
      // begin() pins a snapshot, so listeners may subscribe or unsubscribe during the loop without
      // shifting it. end() gives the snapshot back.
      Object[] subscribers = ownerSubscribers.begin();
      Object subscriber;
      int count = ownerSubscribers.size;

      for (int i = 0; i < count; ++i) {
        subscriber = subscribers[i];
        if (subscriber != null) {
          //noinspection unchecked
          ((Listener<PooledEvent>) subscriber).onEvent(event);
        }
      }
      ownerSubscribers.end();
    }

    // Lookup uses the exact runtime class, so a subscriber to a superclass is not called for
    // events of a subclass.
    Set<String> classSubscribers = subscribersByType.get(event.getClass());
    if (classSubscribers != null) {
      String name;
      Listener<? extends PooledEvent> listener;
      Listener<PooledEvent> listener2;
      // CopyOnWriteArraySet iterators walk a snapshot, so changes made inside onEvent do not
      // affect this pass.
      if (GameHelper.isLive()) {
        for (String name1 : classSubscribers) {
          listener = listenersByName.get(name1);
          if (listener != null) {
            // noinspection unchecked
            listener2 = (Listener<PooledEvent>) listener;
            listener2.onEvent(event);
          }
        }
      } else {
        Object[] subscribers = ((SnapshotSet) classSubscribers).begin();
        int count = classSubscribers.size();

        for (int i = 0; i < count; ++i) {
          name = (String) subscribers[i];
          listener = listenersByName.get(name);
          if (listener != null) {
            //noinspection unchecked
            listener2 = (Listener<PooledEvent>) listener;
            listener2.onEvent(event);
          }
        }

        ((SnapshotSet) classSubscribers).end();
      }
    }

    // Frees the event to its pool once all listeners have run. An event without a pool is left
    // untouched.
    event.release();
  }

  private static SnapshotArray<Listener<? extends PooledEvent>> findSubscribers(
      Class<? extends PooledEvent> eventClass,
      Object owner,
      boolean createIfAbsent) {
    SnapshotArray<Listener<? extends PooledEvent>> subscribers = null;

    if (owner != null) {
      Map<Class<? extends PooledEvent>, SnapshotArray<Listener<? extends PooledEvent>>> ownerMap =
          subscribersByOwner.get(owner);
      if (ownerMap == null) {
        if (!createIfAbsent) {
          return null;
        }

        ownerMap = new HashMap<>();
        subscribersByOwner.put(owner, ownerMap);
      }

      subscribers = ownerMap.get(eventClass);
      if (subscribers == null) {
        if (createIfAbsent) {
          // No existing subscribers, so we create them now.
          subscribers = new SnapshotArray<>();
          ownerMap.put(eventClass, subscribers);
        }
      }
    }

    return subscribers;
  }

  public static void defer() {
    deferring = true;
  }

  public static void flushDeferred() {
    // deferring is switched off before the loop. Events that listeners post during the flush then
    // dispatch at once instead of being appended to deferredEvents while it is being iterated.
    deferring = false;
    for (PooledEvent event : deferredEvents) {
      dispatch(event);
    }

    deferredEvents.clear();
  }

  public static void cancelDeferred() {
    deferring = false;
    for (PooledEvent event : deferredEvents) {
      event.release();
    }
    deferredEvents.clear();
  }

  public static void clearAll() {
    // Owner subscriptions in subscribersByOwner are left in place.
    subscribersByType.clear();
    listenersByName.clear();
    for (PooledEvent event : deferredEvents) {
      event.release();
    }
    deferredEvents.clear();
    deferring = false;
  }
}
