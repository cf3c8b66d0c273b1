/*
 * Builds the ObjectBox model for the single RecentGame entity and hands it to a BoxStoreBuilder,
 * so builder() is where opening the store starts.
 */
package com.ixrazo.challengecenter.data.db;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // lastEntityId repeats the entity's own id and uid, and lastPropertyId below repeats
        // gameKey's, whose 6 is the largest of the property ids 2 to 6.
        modelBuilder.lastEntityId(1, 7616326854889628141L);
        modelBuilder.lastIndexId(2, 74388012977635204L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityRecentGame(modelBuilder);
        return modelBuilder.build();
    }

    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(RecentGame_.__INSTANCE);
        return builder;
    }

    /**
     * Each property id here must equal the id given to the same field in RecentGame_ (Id 5, gameID
     * 3, gameKey 6, lastTime 2, game 4), since the cursor writes values by those ids.
     */
    private static void buildEntityRecentGame(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("RecentGame");
        entityBuilder.id(1, 7616326854889628141L).lastPropertyId(6, 7826976073295037018L);
        entityBuilder.property("Id", 6).id(5, 6084525959062932236L).flags(1);
        entityBuilder.property("gameID", 5).id(3, 4067135008484707885L);
        entityBuilder.property("gameKey", 9).id(6, 7826976073295037018L);
        entityBuilder.property("lastTime", 6).id(2, 8369703230812499942L);
        entityBuilder.property("game", 9).id(4, 9210640109065623881L).flags(2);
        entityBuilder.entityDone();
    }
}
