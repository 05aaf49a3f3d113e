/*
 * Fabric entry point that logs a greeting when the mod initializes and then registers the BDM
 * commands, using the same "bdm" id as BlindDeafMuteMod.
 */
package com.ralmenia.bdm;

import com.ralmenia.bdm.command.BdmCommands;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlindDeafMute implements ModInitializer {

    public static final String MOD_ID = "bdm";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Hello Fabric world!");
        BdmCommands.register();
    }
}
