/*
 * Uses reflection to check that every static int field in R's six nested classes has a top byte of
 * 0x7f. Each class's second byte must be the same for all its fields but differ from every other
 * class's. Its values must run consecutively in field-name order.
 */
package com.zalsario.guoguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsFollowPackageTypeAndEntryRules() throws IllegalAccessException {
        Class<?>[] types = R.class.getDeclaredClasses();
        assertEquals(6, types.length);
        Set<Integer> typeBytes = new HashSet<>();
        for (Class<?> type : types) {
            List<Field> fields = new ArrayList<>();
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                    fields.add(field);
                }
            }
            assertFalse(type.getSimpleName(), fields.isEmpty());
            // Sorting by name makes the first field the starting ID, so values must ascend
            // alphabetically without gaps.
            fields.sort(Comparator.comparing(Field::getName));
            // Takes bits 16 to 23; for 0x7f020003 this gives 0x02.
            int typeByte = (fields.get(0).getInt(null) >>> 16) & 0xff;
            assertTrue(type.getSimpleName() + " shares its type byte", typeBytes.add(typeByte));
            int expected = fields.get(0).getInt(null);
            for (Field field : fields) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f, id >>> 24);
                assertEquals(name, typeByte, (id >>> 16) & 0xff);
                // Expected advances by one per field, so any duplicate, gap or out-of-order value
                // fails here.
                assertEquals(name, expected++, id);
            }
        }
    }
}
