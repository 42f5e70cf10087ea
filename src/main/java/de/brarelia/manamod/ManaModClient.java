/*
 * Acts as the Fabric client entrypoint, wiring every feature once at startup. Config, sounds and
 * the event manager are set up first. Then listeners are attached to Fabric's
 * received-game-message and sent-message events, several on the same event, and HUD elements and
 * the per-feature register hooks are added. It ends with PollScheduler.init, which installs the
 * single tick loop that runs the pollers queued by register calls such as SvaCatalog's.
 */
package de.brarelia.manamod;

import de.brarelia.manamod.api.PollScheduler;
import de.brarelia.manamod.api.SvaCatalog;
import de.brarelia.manamod.chat.ChatListener;
import de.brarelia.manamod.chat.CleanChatFilter;
import de.brarelia.manamod.chat.DropAlertListener;
import de.brarelia.manamod.config.ManaModConfigs;
import de.brarelia.manamod.event.EventManager;
import de.brarelia.manamod.feature.BlockBreakCounter;
import de.brarelia.manamod.feature.BoosterTracker;
import de.brarelia.manamod.feature.CommandShortcutKeybind;
import de.brarelia.manamod.feature.ConsumableCooldownTracker;
import de.brarelia.manamod.feature.CurrentServer;
import de.brarelia.manamod.feature.CurrentWorld;
import de.brarelia.manamod.feature.DiscordPresence;
import de.brarelia.manamod.feature.FishingAlert;
import de.brarelia.manamod.feature.Fullbright;
import de.brarelia.manamod.feature.ManaModPresence;
import de.brarelia.manamod.feature.MobKillCounter;
import de.brarelia.manamod.feature.PatronHighlighter;
import de.brarelia.manamod.feature.PlayerHeadLore;
import de.brarelia.manamod.feature.PlayerStats;
import de.brarelia.manamod.feature.QuizKeybind;
import de.brarelia.manamod.feature.SvaListKeybind;
import de.brarelia.manamod.feature.SvaTooltip;
import de.brarelia.manamod.feature.TaskProgressTracker;
import de.brarelia.manamod.feature.TaskTracker;
import de.brarelia.manamod.hud.BlockCounterHud;
import de.brarelia.manamod.hud.EventTimerHud;
import de.brarelia.manamod.hud.ItemUsesHud;
import de.brarelia.manamod.hud.MobCounterHud;
import de.brarelia.manamod.hud.TaskHud;
import de.brarelia.manamod.sound.ModSounds;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientSendMessageEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManaModClient implements ClientModInitializer {

    /**
     * Namespace for every identifier built by id(), so all HUD keys below share it.
     */
    public static final String MOD_ID = "manamod";
    /**
     * Shared logger, also used by ManaCubeApi, PollScheduler and the SVA caches.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger("ManaMod");

    @Override
    public void onInitializeClient() {
        // Runs first because the shown scheduler and SVA code read ManaModConfigs.CONFIG, for
        // example the gamemode and the onlyOnManaCube switch.
        ManaModConfigs.init();
        ModSounds.init(); // register SFX
        // Initialized before the tick listener below begins calling
        // EventManager.checkTitleWarnings on every client tick.
        EventManager.init();

        // HUD elements
        HudElementRegistry.addLast(id("event_timer_hud"), new EventTimerHud());

        // Title warning check on every client tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> EventManager.checkTitleWarnings());

        // Booster tracker
        ClientReceiveMessageEvents.GAME.register(BoosterTracker::onGameMessage);
        // register() adds only the tick that drops expired boosters; messages come through the line above.
        BoosterTracker.register();

        // Chat pings: incoming messages and own sent messages
        ClientReceiveMessageEvents.GAME.register(ChatListener::onGameMessage);
        // ChatListener is hooked to both directions: incoming game messages above and the player's
        // own outgoing chat here.
        ClientSendMessageEvents.CHAT.register(ChatListener::onOwnMessageSent);

        // Drop alert
        ClientReceiveMessageEvents.GAME.register(DropAlertListener::onGameMessage);

        // Clean chat filter
        CleanChatFilter.register();

        // Fullbright
        Fullbright.register();

        // Fishing alert
        FishingAlert.register();

        // HUD elements
        HudElementRegistry.addLast(id("task_hud"), new TaskHud());
        // Each addLast appends after the previously added element, so the order of these calls
        // sets the order in which the HUD elements are drawn.
        HudElementRegistry.addLast(id("item_uses_hud"), new ItemUsesHud());
        HudElementRegistry.addLast(id("mob_counter_hud"), new MobCounterHud());
        MobKillCounter.register();
        HudElementRegistry.addLast(id("block_counter_hud"), new BlockCounterHud());
        BlockBreakCounter.register();

        // /task tracker
        ClientSendMessageEvents.COMMAND.register(TaskTracker::onCommandSent);
        // TaskTracker sees both sides: outgoing commands on the line above and incoming game
        // messages here, plus its own register hook.
        ClientReceiveMessageEvents.GAME.register(TaskTracker::onGameMessage);
        TaskTracker.register();
        TaskProgressTracker.register();

        // Consumable cooldowns
        ConsumableCooldownTracker.register();

        // Current world/server and presence
        CurrentWorld.register();
        CurrentServer.register();
        ManaModPresence.register();
        DiscordPresence.register();

        // SVA system: player head lore, SVA tooltips, SVA keybind
        PlayerHeadLore.register();
        // Queues a 21600-second (6 h) poller with PollScheduler. Its first run waits 100 ticks
        // plus 60 ticks per scheduler registration so far, so being the first registration means
        // 160 ticks (8 s).
        SvaCatalog.register();
        SvaTooltip.register();
        SvaListKeybind.register();
        CommandShortcutKeybind.register();
        QuizKeybind.register();
        PatronHighlighter.register();
        PlayerStats.register();

        // Kick off the central poll scheduler
        PollScheduler.init();

        LOGGER.info("ManaMod initialized. Have a colorful day on ManaCube!");
    }

    /**
     * Combines MOD_ID with the given path via method_60655. For example, id("task_hud") pairs
     * "manamod" with "task_hud". The result is the key each HUD element above is registered under.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
