package unnamed;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.util.Collections;
import java.util.List;

public final class EventBatch extends GeneratedMessageLite<EventBatch, EventBatch.Builder> implements MessageLiteOrBuilder {
  private static volatile Parser<EventBatch> PARSER;
  private static final EventBatch DEFAULT_INSTANCE = new EventBatch();
  private int bitField0;
  private Internal.ProtobufList<Event> events = emptyProtobufList();
  private String name = "";
  private long startMillis_;
  private long durationMillis_;
  private int flags_;

  public static EventBatch.Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static EventBatch getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final Event getEvent(int index) {
    return this.events.get(index);
  }

  public final List<Event> getEventsList() {
    return this.events;
  }

  public final void setEvent(int index, Event value) {
    value.getClass();
    ensureEventsIsMutable();
    this.events.set(index, value);
  }

  public final void setStartMillis(long startMillis) {
    this.bitField0 |= 2;
    this.startMillis_ = startMillis;
  }

  public final void addEvent(Event value) {
    value.getClass();
    ensureEventsIsMutable();
    this.events.add(value);
  }

  public final void addAllEvents(Iterable<? extends Event> iterable) {
    ensureEventsIsMutable();
    AbstractMessageLite.addAll(iterable, this.events);
  }

  public final void setName(String name) {
    name.getClass();
    this.bitField0 |= 1;
    this.name = name;
  }

  public final int getEventsCount() {
    return this.events.size();
  }

  public final void removeEvent(int index) {
    ensureEventsIsMutable();
    this.events.remove(index);
  }

  public final void setDurationMillis(long durationMillis) {
    this.bitField0 |= 4;
    this.durationMillis_ = durationMillis;
  }

  public final String getName() {
    return this.name;
  }

  public final boolean hasStartMillis() {
    return (this.bitField0 & 2) != 0;
  }

  public final long getStartMillis() {
    return this.startMillis_;
  }

  public final boolean hasDurationMillis() {
    return (this.bitField0 & 4) != 0;
  }

  public final long getDurationMillis() {
    return this.durationMillis_;
  }

  public final boolean hasFlags() {
    return (this.bitField0 & 8) != 0;
  }

  public final int getFlags() {
    return this.flags_;
  }

  public final void ensureEventsIsMutable() {
    Internal.ProtobufList<Event> eventsList = this.events;
    if (!eventsList.isModifiable()) {
      this.events = GeneratedMessageLite.mutableCopy(eventsList);
    }
  }

  public final void clearEventsList() {
    this.events = emptyProtobufList();
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE:
        return new EventBatch();
      case NEW_BUILDER:
        return new Builder();
      case BUILD_MESSAGE_INFO:
        Object[] objects = { "bitField0", "events", Event.class, "name", "startMillis_", "durationMillis_", "flags_" };
        return newMessageInfo(DEFAULT_INSTANCE, "\u0001\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0001\u0000\u0001\u001b\u0002\u1008\u0000\u0003\u1002\u0001\u0004\u1002\u0002\u0005\u1004\u0003", objects);
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        Parser<EventBatch> parser = PARSER;
        if (parser == null) {
          synchronized (EventBatch.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      case GET_MEMOIZED_IS_INITIALIZED:
        return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
    }
    throw new UnsupportedOperationException();
  }

  static {
    GeneratedMessageLite.registerDefaultInstance(EventBatch.class, DEFAULT_INSTANCE);
  }

  public static final class Builder extends GeneratedMessageLite.Builder<EventBatch, Builder> implements MessageLiteOrBuilder {
    public Builder() {
      super(EventBatch.getDefaultInstance());
    }

    public final Event getEvent(int i) {
      return instance.getEvent(i);
    }

    public final List<Event> getEventsList() {
      return Collections.unmodifiableList(instance.getEventsList());
    }

    public final String getName() {
      return instance.getName();
    }

    public final int getEventsCount() {
      return instance.getEventsCount();
    }

    public final long getStartMillis() {
      return instance.getStartMillis();
    }

    public final long getDurationMillis() {
      return instance.getDurationMillis();
    }

    public final Builder clearEvents() {
      if (this.isBuilt) {
        copyOnWrite();
        this.isBuilt = false;
      }
      instance.clearEventsList();
      return this;
    }

    public final Builder removeEvent(int i) {
      if (this.isBuilt) {
        copyOnWrite();
        this.isBuilt = false;
      }
      instance.removeEvent(i);
      return this;
    }

    public final Builder addEvent(Event event) {
      if (this.isBuilt) {
        copyOnWrite();
        this.isBuilt = false;
      }
      instance.addEvent(event);
      return this;
    }

    public final Builder addAllEvents(Iterable<? extends Event> iterable) {
      if (this.isBuilt) {
        copyOnWrite();
        this.isBuilt = false;
      }
      instance.addAllEvents(iterable);
      return this;
    }

    public final Builder setName(String str) {
      if (this.isBuilt) {
        copyOnWrite();
        this.isBuilt = false;
      }
      instance.setName(str);
      return this;
    }

    public final Builder setEvent(int i, Event.Builder eventBuilder) {
      if (this.isBuilt) {
        copyOnWrite();
        this.isBuilt = false;
      }
      instance.setEvent(i, eventBuilder.build());
      return this;
    }

    public final Builder setEvent(int i, Event event) {
      if (this.isBuilt) {
        copyOnWrite();
        this.isBuilt = false;
      }
      instance.setEvent(i, event);
      return this;
    }

    public final Builder addEvent(Event.Builder eventBuilder) {
      if (this.isBuilt) {
        copyOnWrite();
        this.isBuilt = false;
      }
      instance.addEvent(eventBuilder.build());
      return this;
    }

    public final Builder setStartMillis(long millis) {
      if (this.isBuilt) {
        copyOnWrite();
        this.isBuilt = false;
      }
      instance.setStartMillis(millis);
      return this;
    }

    public final Builder setDurationMillis(long millis) {
      if (this.isBuilt) {
        copyOnWrite();
        this.isBuilt = false;
      }
      instance.setDurationMillis(millis);
      return this;
    }
  }
}
