/*
 * Builds a two-tab Cloth Config screen that shows the five flags and the six-part pose read from
 * the stand's tag, then writes the edits back to that same entity on save. open takes one snapshot
 * of the stand's tag and keeps every editable value in one-element arrays and a 6×3 angle array;
 * the entries' save consumers overwrite those arrays. The saving runnable then reads the arrays
 * and does its work inside a task queued through client.method_1576().execute. The stand is found
 * again by entity id and dimension key instead of being held, so nothing is written if
 * method_1576() is null, the world is missing, or the id no longer names a class_1531.
 * readPoseAngle and buildPoseList convert between the float lists in the Pose tag and the double
 * angles the fields edit.
 */
package com.belvodor.itemeditor;

import java.util.Arrays;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.class_1297;
import net.minecraft.class_1531;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2494;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5348;

public class ArmorStandEditorScreen {

    /**
     * Keys of the parts inside the Pose tag; a part's index here is also its row in DEFAULT_POSE
     * and poseAngles, so all three must keep the same order and length.
     */
    private static final String[] POSE_PARTS = {
        "Head", "Body", "LeftArm", "RightArm", "LeftLeg", "RightLeg"
    };

    /** The game's standard angles of each part, in POSE_PARTS order; a part at them is left out of the tag. */
    private static final double[][] DEFAULT_POSE = {
        {0, 0, 0}, {0, 0, 0}, {-10, 0, -10}, {-15, 0, 10}, {-1, 0, -1}, {1, 0, 1}
    };

    /** Opens the armor stand editor for the given stand. */
    public static void open(class_310 client, class_1531 stand) {
        // Only the id and dimension key are captured for the save step, so the entity can be
        // looked up again when saving instead of being held by the lambda.
        int entityId = stand.method_5628();
        class_5321<class_1937> dimension = stand.method_37908().method_27983();

        // A fresh tag filled by method_5647 serves as a snapshot; every starting value below is
        // read from it, not from the live entity.
        class_2487 nbt = new class_2487();
        stand.method_5647(nbt);

        // With no Pose key an empty tag is used, so every part falls back to DEFAULT_POSE in
        // readPoseAngle.
        class_2487 poseNbt = nbt.method_10545("Pose") ? nbt.method_10562("Pose") : new class_2487();

        // Each flag sits in a one-element array because lambdas can only capture effectively final
        // locals, yet the save consumers must replace the value.
        boolean[] noGravity = { nbt.method_10577("NoGravity") };
        boolean[] noBasePlate = { nbt.method_10577("NoBasePlate") };
        boolean[] showArms = { nbt.method_10577("ShowArms") };
        boolean[] small = { nbt.method_10577("Small") };
        boolean[] marker = { nbt.method_10577("Marker") };

        // Read each pose part: [part][axis] where axis 0=x, 1=y, 2=z
        double[][] poseAngles = new double[POSE_PARTS.length][3];
        // A missing part reads as the game's standard angles for it, as the stand itself does.
        for (int i = 0; i < POSE_PARTS.length; i++) {
            poseAngles[i][0] = readPoseAngle(poseNbt, POSE_PARTS[i], 0);
            poseAngles[i][1] = readPoseAngle(poseNbt, POSE_PARTS[i], 1);
            poseAngles[i][2] = readPoseAngle(poseNbt, POSE_PARTS[i], 2);
        }

        // Labels follow POSE_PARTS order, since the loop below uses the same index for both.
        String[] poseLabels = {
            ModLanguage.get("itemeditor.armorstand.pose.head"),
            ModLanguage.get("itemeditor.armorstand.pose.body"),
            ModLanguage.get("itemeditor.armorstand.pose.left_arm"),
            ModLanguage.get("itemeditor.armorstand.pose.right_arm"),
            ModLanguage.get("itemeditor.armorstand.pose.left_leg"),
            ModLanguage.get("itemeditor.armorstand.pose.right_leg")
        };

        ConfigBuilder builder = ConfigBuilder.create()
            .setTitle(class_2561.method_43470(ModLanguage.get("itemeditor.armorstand.title")))
            .setTransparentBackground(true);

        builder.setGlobalizedExpanded(true);
        builder.setAlwaysShowTabs(true);

        ConfigEntryBuilder eb = builder.entryBuilder();

        // ── Properties tab ──────────────────────────────────────────────────
        ConfigCategory propCat = builder.getOrCreateCategory(
            class_2561.method_43470(ModLanguage.get("itemeditor.armorstand.tab.properties")));
        propCat.setDescription(new class_5348[]{ class_2561.method_43470(
            ModLanguage.get("itemeditor.armorstand.tab.properties.desc")) });

        propCat.addEntry(eb.startTextDescription(
            class_2561.method_43470(ModLanguage.get("itemeditor.armorstand.section.basic"))).build());
        // The second argument is the value shown on opening; setDefaultValue only sets what the
        // reset button restores.
        propCat.addEntry(eb.startBooleanToggle(
                class_2561.method_43470(ModLanguage.get("itemeditor.armorstand.field.no_gravity")), noGravity[0])
            .setDefaultValue(false)
            .setSaveConsumer(v -> noGravity[0] = v)
            .build());
        propCat.addEntry(eb.startBooleanToggle(
                class_2561.method_43470(ModLanguage.get("itemeditor.armorstand.field.no_base_plate")), noBasePlate[0])
            .setDefaultValue(false)
            .setSaveConsumer(v -> noBasePlate[0] = v)
            .build());
        propCat.addEntry(eb.startBooleanToggle(
                class_2561.method_43470(ModLanguage.get("itemeditor.armorstand.field.show_arms")), showArms[0])
            .setDefaultValue(false)
            .setSaveConsumer(v -> showArms[0] = v)
            .build());
        propCat.addEntry(eb.startBooleanToggle(
                class_2561.method_43470(ModLanguage.get("itemeditor.armorstand.field.small")), small[0])
            .setDefaultValue(false)
            .setSaveConsumer(v -> small[0] = v)
            .build());
        propCat.addEntry(eb.startBooleanToggle(
                class_2561.method_43470(ModLanguage.get("itemeditor.armorstand.field.marker")), marker[0])
            .setDefaultValue(false)
            .setSaveConsumer(v -> marker[0] = v)
            .build());

        // ── Pose tab ───────────────────────────────────────────────────────
        ConfigCategory poseCat = builder.getOrCreateCategory(
            class_2561.method_43470(ModLanguage.get("itemeditor.armorstand.tab.pose")));
        poseCat.setDescription(new class_5348[]{ class_2561.method_43470(
            ModLanguage.get("itemeditor.armorstand.tab.pose.desc")) });

        // p is a final copy of the loop index so each save consumer writes into its own row of
        // poseAngles.
        for (int part = 0; part < POSE_PARTS.length; part++) {
            final int p = part;
            SubCategoryBuilder sub = eb.startSubCategory(class_2561.method_43470(poseLabels[part]));

            // Cloth Config keeps each angle within -180..180, and the consumer stores the edited
            // value in poseAngles[p][0].
            sub.add(eb.startDoubleField(
                    class_2561.method_43470(ModLanguage.get("itemeditor.armorstand.pose.x")), poseAngles[p][0])
                .setDefaultValue(0.0)
                .setMin(-180.0).setMax(180.0)
                .setSaveConsumer(v -> poseAngles[p][0] = v)
                .build());

            sub.add(eb.startDoubleField(
                    class_2561.method_43470(ModLanguage.get("itemeditor.armorstand.pose.y")), poseAngles[p][1])
                .setDefaultValue(0.0)
                .setMin(-180.0).setMax(180.0)
                .setSaveConsumer(v -> poseAngles[p][1] = v)
                .build());

            sub.add(eb.startDoubleField(
                    class_2561.method_43470(ModLanguage.get("itemeditor.armorstand.pose.z")), poseAngles[p][2])
                .setDefaultValue(0.0)
                .setMin(-180.0).setMax(180.0)
                .setSaveConsumer(v -> poseAngles[p][2] = v)
                .build());

            poseCat.addEntry(sub.build());
        }

        // Cloth Config runs this after the save consumers, so the arrays already hold the edited
        // values by this point.
        builder.setSavingRunnable(() -> {
            if (client.method_1576() == null) return;
            // method_1576() is called again inside the task because the task runs later, on the
            // executor behind execute, and the outer check only covers the moment of queuing.
            client.method_1576().execute(() -> {
                class_3218 world = client.method_1576().method_3847(dimension);
                if (world == null) return;
                class_1297 ent = world.method_8469(entityId);
                // The pattern check also stops the write when the id now belongs to a different
                // kind of entity.
                if (!(ent instanceof class_1531 as)) return;

                // Starting from a fresh dump of the stand's current tag keeps the keys the screen
                // doesn't edit, so loading it back with method_5651 changes only the five flags
                // and Pose.
                class_2487 out = new class_2487();
                as.method_5647(out);

                out.method_10556("NoGravity", noGravity[0]);
                out.method_10556("ShowArms", showArms[0]);
                out.method_10556("Small", small[0]);
                out.method_10556("NoBasePlate", noBasePlate[0]);
                out.method_10556("Marker", marker[0]);

                // Serialize pose
                class_2487 poseOut = new class_2487();
                // All six parts are always written, so a part that had no entry when the screen
                // opened is saved with its standard angles; the old Pose tag is replaced as a whole.
                for (int p = 0; p < POSE_PARTS.length; p++) {
                    class_2499 angles = buildPoseList(poseAngles[p][0], poseAngles[p][1], poseAngles[p][2]);
                    poseOut.method_10566(POSE_PARTS[p], angles);
                }
                out.method_10566("Pose", poseOut);

                // Loading the whole edited tag applies all flags and the pose together.
                as.method_5651(out);
            });
        });

        client.method_1507(builder.build());
    }

    /**
     * Returns the part's standard angle when the part is absent, and 0.0 when its list has fewer
     * than axis + 1 entries.
     */
    private static double readPoseAngle(class_2487 pose, String part, int axis) {
        // indexOf gives -1 for a name missing from POSE_PARTS, so part must be one of its entries.
        // Example: no LeftArm key and axis 0 gives index 2, so DEFAULT_POSE[2][0] = -10.
        if (!pose.method_10545(part)) return DEFAULT_POSE[Arrays.asList(POSE_PARTS).indexOf(part)][axis];
        // 5 = float tag type
        class_2499 list = pose.method_10554(part, 5);
        return axis < list.size() ? list.method_10604(axis) : 0.0;
    }

    /**
     * Each angle is narrowed to float, so extra double precision is lost; the x, y, z order
     * matches the axis index readPoseAngle uses.
     */
    private static class_2499 buildPoseList(double x, double y, double z) {
        class_2499 list = new class_2499();
        list.add(class_2494.method_23244((float) x));
        list.add(class_2494.method_23244((float) y));
        list.add(class_2494.method_23244((float) z));
        return list;
    }
}
