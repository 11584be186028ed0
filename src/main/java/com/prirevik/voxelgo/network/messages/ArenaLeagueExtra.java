/*
 * Carries a list of Long members plus a boolean, an int and three longs, and converts them to and
 * from a byte stream in two layouts. The ByteSource constructor reads the first byte. A 43 hands
 * off to readFields, which reads a field state before each value. A 42 followed by three zero
 * bytes hands off to readFull, which expects an int 42 before each value after the member list.
 * writeCompact and writeFull produce the matching layouts. All four methods must keep one field
 * order: members, old, nextPromotionEndTime, membersReceived, nextDemotionEndTime, oldTime.
 */
package com.prirevik.voxelgo.network.messages;

import com.prirevik.grunt.core.GruntFieldType;
import java.util.ArrayList;
import java.util.List;

/**
 * A field keeps its initial value when its slot is absent or decoding stops early, so changing an
 * initializer changes how short messages decode.
 */
public final class ArenaLeagueExtra extends com.prirevik.grunt.core.Message { private List<Long> members = new ArrayList<Long>(0);
 private boolean old = false;
 private long nextPromotionEndTime = 0;
 private int membersReceived = 0;
 private long nextDemotionEndTime = 0;
 private long oldTime = 0;
 /**
  * Builds a message with every field at its initializer, under the same name string the decoding
  * constructor passes to super.
  */
 public ArenaLeagueExtra() { super( "ArenaLeagueExtra1" ); }
 /**
  * An empty source gives version V1 with every field at its default. After a 42, the three
  * following bytes are read one at a time and the check stops at the first nonzero one. A bad
  * header therefore leaves all fields at their defaults and the version unset. Any first byte
  * other than 42 or 43 throws a RuntimeException naming it, and the 43 path does not call
  * setVersion.
  */
 public ArenaLeagueExtra(com.prirevik.grunt.core.io.ByteSource _byteSource) throws java.io.IOException { super( "ArenaLeagueExtra1" , _byteSource );  if ( _byteSource.available() == 0 ) setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 ); else { int _firstByte = _byteSource.read(); switch( _firstByte ) {  case ( byte ) ( 43 ) : { readFields( _byteSource ); } break; case ( byte ) ( 42 ) : { if ( _byteSource.read() == 0 && _byteSource.read() == 0 && _byteSource.read() == 0 ) { setVersion( com.prirevik.grunt.core.ProtocolVersion.V1 ); readFull( _byteSource, true ); } } break; default: throw new RuntimeException( "Incompatable grunt version '" + _firstByte + "'" ); }  } }
 // field state 1: the field follows, 3: no more fields, anything else: the field is absent
 private boolean readFields( com.prirevik.grunt.core.io.ByteSource _byteSource) throws java.io.IOException {
 // Each of the six slots is tried only while bytes remain, so a stream that ends early keeps the
 // rest at their defaults. The method returns false when state 3 stops it and true otherwise. The
 // members slot replaces the list with a new one sized to the count read and adds that many longs,
 // so a count of 0 gives an empty list.
 if ( _byteSource.available() != 0 ) { switch ( readFieldType( 16, _byteSource ) ) { case 1: { int count11 = com.prirevik.common.serial.GameHelper.readSize( _byteSource ); this.members = new ArrayList<Long>( count11 ); for ( int i1 = 0; i1 < count11; i1++ ) {  Long _element12 = com.prirevik.common.serial.GameHelper.readLong( _byteSource ); this.members.add(_element12);  } } break; case 3: return false; default: } }
 // Slots carry no names, only positions, so this order must match the order writeCompact writes.
 if ( _byteSource.available() != 0 ) { switch ( readFieldType( 16, _byteSource ) ) { case 1: this.old = com.prirevik.common.serial.GameHelper.readBool( _byteSource); break; case 3: return false; default: } }
 if ( _byteSource.available() != 0 ) { switch ( readFieldType( 16, _byteSource ) ) { case 1: this.nextPromotionEndTime = com.prirevik.common.serial.GameHelper.readLong( _byteSource); break; case 3: return false; default: } }
 if ( _byteSource.available() != 0 ) { switch ( readFieldType( 16, _byteSource ) ) { case 1: this.membersReceived = com.prirevik.common.serial.GameHelper.readInt( _byteSource); break; case 3: return false; default: } }
 if ( _byteSource.available() != 0 ) { switch ( readFieldType( 16, _byteSource ) ) { case 1: this.nextDemotionEndTime = com.prirevik.common.serial.GameHelper.readLong( _byteSource); break; case 3: return false; default: } }
 if ( _byteSource.available() != 0 ) { switch ( readFieldType( 16, _byteSource ) ) { case 1: this.oldTime = com.prirevik.common.serial.GameHelper.readLong( _byteSource); break; case 3: return false; default: } }
 return true; }
 /**
  * Reads the member list first with no check, then reads each later field only while bytes remain
  * and the next int equals 42. The compared int is consumed even when it does not match, and the
  * first miss leaves that field and every later one untouched. For two members the bytes hold size
  * 2, two longs, then 42 and the boolean, 42 and a long, and so on.
  */
 private void readFull( com.prirevik.grunt.core.io.ByteSource _byteSource, boolean alreadyReadTag ) throws java.io.IOException { int count7 = com.prirevik.common.serial.GameHelper.readSize( _byteSource ); this.members = new ArrayList<Long>( count7 ); for ( int i2 = 0; i2 < count7; i2++ ) {  Long _element8 = com.prirevik.common.serial.GameHelper.readLong( _byteSource );  this.members.add( _element8 ); }   if ( _byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( _byteSource ) == 42 ) { this.old = com.prirevik.common.serial.GameHelper.readBool( _byteSource ); if ( _byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( _byteSource ) == 42 ) { this.nextPromotionEndTime = com.prirevik.common.serial.GameHelper.readLong( _byteSource ); if ( _byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( _byteSource ) == 42 ) { this.membersReceived = com.prirevik.common.serial.GameHelper.readInt( _byteSource ); if ( _byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( _byteSource ) == 42 ) { this.nextDemotionEndTime = com.prirevik.common.serial.GameHelper.readLong( _byteSource ); if ( _byteSource.available() != 0 && com.prirevik.common.serial.GameHelper.readInt( _byteSource ) == 42 ) { this.oldTime = com.prirevik.common.serial.GameHelper.readLong( _byteSource ); } } } } } }
 
 /**
  * Writes byte 16 before each of the six values, the same value the reader passes to
  * readFieldType. The member list goes out as its size followed by each long in list order.
  */
 @Override
	public final void writeCompact(com.prirevik.grunt.core.io.GruntOutputStream _bitStream) throws java.io.IOException {_bitStream.write(16); com.prirevik.common.serial.GameHelper.writeInt(_bitStream, members.size()); for ( Long obj0 : members ) {   com.prirevik.common.serial.GameHelper.writeLong(_bitStream, obj0); }  _bitStream.write(16); com.prirevik.common.serial.GameHelper.writeBool(_bitStream, old); _bitStream.write(16); com.prirevik.common.serial.GameHelper.writeLong(_bitStream, nextPromotionEndTime); _bitStream.write(16); com.prirevik.common.serial.GameHelper.writeInt(_bitStream, membersReceived); _bitStream.write(16); com.prirevik.common.serial.GameHelper.writeLong(_bitStream, nextDemotionEndTime); _bitStream.write(16); com.prirevik.common.serial.GameHelper.writeLong(_bitStream, oldTime);}
 /**
  * Writes int 42 before every value, including before the member list, which is the pattern
  * readFull checks. An empty list writes 42 and size 0 with no longs, then 42 and the boolean.
  */
 @Override
	public final void writeFull(com.prirevik.grunt.core.io.GruntOutputStream _bitStream) throws java.io.IOException {com.prirevik.common.serial.GameHelper.writeInt(_bitStream, 42); com.prirevik.common.serial.GameHelper.writeInt(_bitStream, members.size()); for ( Long obj0 : members ) {  com.prirevik.common.serial.GameHelper.writeLong(_bitStream, obj0); }  com.prirevik.common.serial.GameHelper.writeInt(_bitStream, 42); com.prirevik.common.serial.GameHelper.writeBool(_bitStream, old); com.prirevik.common.serial.GameHelper.writeInt(_bitStream, 42); com.prirevik.common.serial.GameHelper.writeLong(_bitStream, nextPromotionEndTime); com.prirevik.common.serial.GameHelper.writeInt(_bitStream, 42); com.prirevik.common.serial.GameHelper.writeInt(_bitStream, membersReceived); com.prirevik.common.serial.GameHelper.writeInt(_bitStream, 42); com.prirevik.common.serial.GameHelper.writeLong(_bitStream, nextDemotionEndTime); com.prirevik.common.serial.GameHelper.writeInt(_bitStream, 42); com.prirevik.common.serial.GameHelper.writeLong(_bitStream, oldTime);}
 
 /**
  * Concatenates the fields in wire order; members prints through the list's own toString, such as
  * [5, 9].
  */
 @Override
 public final String toString() {
 String str = "ArenaLeagueExtra [";
 str += ("members=" + members);
 str += (", old=" + old);
 str += (", nextPromotionEndTime=" + nextPromotionEndTime);
 str += (", membersReceived=" + membersReceived);
 str += (", nextDemotionEndTime=" + nextDemotionEndTime);
 str += (", oldTime=" + oldTime);
 str += "]";
 return str; } }
