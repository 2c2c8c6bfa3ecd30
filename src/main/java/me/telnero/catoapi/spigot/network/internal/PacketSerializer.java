/*
 * Writes and reads packet objects field by field through DataOutput and DataInput, and both
 * directions use the list from fields(), so decode consumes exactly what encode produced. Every
 * non-primitive field carries a leading presence boolean. Supported types are the primitives,
 * their boxes, String and enums; any other type raises IOException. For ConfigSyncPacket, each of
 * configName and values adds a flag, followed by its UTF string only when the flag is true.
 */
package me.telnero.catoapi.spigot.network.internal;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据包的线格式，服务端与客户端（Spigot、Fabric、NeoForge）共用：按声明顺序写出每个非 static、
 * 非 transient 字段。支持基本类型及其包装类、String、枚举（按名称）；包装类与 String 先写一个是否为 null 的 boolean。
 *
 * <p>The packets' wire format, shared by every side (Spigot, Fabric, NeoForge): each non-static,
 * non-transient field in declaration order. Primitives and their boxes, String and enums (by name);
 * a box, String or enum is preceded by a boolean telling whether it is present.
 */
public final class PacketSerializer {
    private PacketSerializer() {}

    /**
     * writeUTF throws UTFDataFormatException for a string whose modified UTF-8 form exceeds 65535
     * bytes, and an unsupported type throws only after that field's presence flag is already
     * written.
     */
    public static void encode(DataOutput out, Object packet) throws IOException, IllegalAccessException {
        for (Field field : fields(packet.getClass())) {
            Object value = field.get(packet);
            Class<?> type = field.getType();
            // Primitive fields cannot be null, so they get no flag: an int takes 4 bytes, while a
            // non-null Integer takes 5, the flag plus 4.
            if (!type.isPrimitive()) {
                out.writeBoolean(value != null);
                if (value == null) continue;
            }
            // field.get returns boxed values even for primitive fields, which is why one cast
            // serves both int and Integer.
            if (type == int.class || type == Integer.class) out.writeInt((Integer) value);
            else if (type == long.class || type == Long.class) out.writeLong((Long) value);
            else if (type == boolean.class || type == Boolean.class) out.writeBoolean((Boolean) value);
            else if (type == double.class || type == Double.class) out.writeDouble((Double) value);
            else if (type == float.class || type == Float.class) out.writeFloat((Float) value);
            else if (type == short.class || type == Short.class) out.writeShort((Short) value);
            else if (type == byte.class || type == Byte.class) out.writeByte((Byte) value);
            else if (type == char.class || type == Character.class) out.writeChar((Character) value);
            else if (type == String.class) out.writeUTF((String) value);
            else if (type.isEnum()) out.writeUTF(((Enum<?>) value).name());
            else throw new IOException("Unsupported packet field type " + type.getName() + " of " + field);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T decode(DataInput in, Class<T> packetClass) throws IOException, ReflectiveOperationException {
        // The packet class needs a no-argument constructor; it may be private, since setAccessible
        // is called, and the fields are then filled in one by one.
        var constructor = packetClass.getDeclaredConstructor();
        constructor.setAccessible(true);
        T packet = constructor.newInstance();
        for (Field field : fields(packetClass)) {
            Class<?> type = field.getType();
            // The flag is read before the type checks, matching encode; a false flag leaves the
            // field null and reads no value for it.
            if (!type.isPrimitive() && !in.readBoolean()) {
                field.set(packet, null);
                continue;
            }
            // An enum is rebuilt with Enum.valueOf from its name, which throws
            // IllegalArgumentException if no constant has that name.
            Object value;
            if (type == int.class || type == Integer.class) value = in.readInt();
            else if (type == long.class || type == Long.class) value = in.readLong();
            else if (type == boolean.class || type == Boolean.class) value = in.readBoolean();
            else if (type == double.class || type == Double.class) value = in.readDouble();
            else if (type == float.class || type == Float.class) value = in.readFloat();
            else if (type == short.class || type == Short.class) value = in.readShort();
            else if (type == byte.class || type == Byte.class) value = in.readByte();
            else if (type == char.class || type == Character.class) value = in.readChar();
            else if (type == String.class) value = in.readUTF();
            else if (type.isEnum()) value = Enum.valueOf((Class) type, in.readUTF());
            else throw new IOException("Unsupported packet field type " + type.getName() + " of " + field);
            field.set(packet, value);
        }
        return packet;
    }

    private static List<Field> fields(Class<?> packetClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : packetClass.getDeclaredFields()) {
            // Static and transient fields are skipped in both directions, and only fields declared
            // on the class itself are returned, not inherited ones.
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers())) continue;
            // Making each field accessible here lets encode and decode get and set private packet
            // fields.
            field.setAccessible(true);
            fields.add(field);
        }
        return fields;
    }
}
