package gg.normetro.lorriRa;

import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;
import gg.normetro.lorriRa.overlay.LorriRaInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

import lorrira.tasks.RewardTracker;
import lorrira.tasks.BankingTask;
import lorrira.tasks.DropTask;
import lorrira.tasks.LogoutTask;
import lorrira.tasks.RewardHandlerTask;
import lorrira.tasks.StaminaTask;
import lorrira.tasks.StartingRouteTask;
import lorrira.tasks.StartTrekTask;
import lorrira.tasks.ClaimBankTomesTask;
import lorrira.tasks.BogHandler;
import lorrira.tasks.BridgeHandler;
import lorrira.tasks.HandleEvadeTask;
import lorrira.tasks.RopeSwingTask;

@PluginDescriptor(
		name = "Squire Temple Trekking",
		description = "Zooming through temple trekking for rewards",
		enabledByDefault = false,
		tags = {
				"temple", "trekking", "tt"
		}
)
public class LorriRaPlugin extends SquirePlugin
{
	private static final int ITEM_STAMINA = 12625;
	private static final int ITEM_KNIFE = 946;

	// Encoded strings, decoded once when the class is loaded
	private static final String[] STRINGS;

	static
	{
		STRINGS = new String[10];
		STRINGS[0] = xorDecode("", "");
		STRINGS[1] = xorDecode("", "");
		STRINGS[2] = desDecrypt("", "");
		STRINGS[3] = xorDecode("", "");
		STRINGS[4] = xorDecode("", "");
		STRINGS[5] = desDecrypt("", "");
		STRINGS[6] = digestKeyDecrypt("", "");
		STRINGS[7] = xorDecode("", "");
		STRINGS[8] = xorDecode("", "");
		STRINGS[9] = desDecrypt("", "");
	}

	@Inject
	@Getter
	private LorriRaConfig trekkingConfig;

	@Provides
	LorriRaConfig provideConfig(ConfigManager manager)
	{
		return manager.getConfig(LorriRaConfig.class);
	}

	@Inject
	private RewardTracker rewardTracker;
	@Inject
	private LorriRaInfoBox infoBox;
	@Inject
	private OverlayManager overlayManager;
	@Inject
	private EventBus eventBus;

	@Getter
	@Setter
	public boolean active;
	@Getter
	@Setter
	public boolean enabled = true;
	@Getter
	@Setter
	public int templeIndex;

	@Getter
	@Setter
	public WorldArea startArea = new WorldArea(new WorldPoint(3472, 3232, 0), new WorldPoint(3488, 3245, 0));
	@Getter
	@Setter
	public WorldArea endArea = new WorldArea(new WorldPoint(3431, 3478, 0), new WorldPoint(3442, 3490, 0));
	@Setter
	@Getter
	public int lapIndex;
	@Getter
	@Setter
	private boolean completed;
	@Getter
	@Setter
	private int completedLaps;
	@Getter @Setter
	private InventorySetup inventorySetup;
	// The trek event under way (primary varbit) and the trek's status (secondary varbit)
	@Getter
	@Setter
	private int currentEvent;
	@Getter
	@Setter
	private int status;

	@Override
	protected Class<?>[] tasks() {
		return new Class[] {
				ClaimBankTomesTask.class,
				LogoutTask.class,
				BogHandler.class,
				BridgeHandler.class,
				HandleEvadeTask.class,
				RopeSwingTask.class,
				StartingRouteTask.class,
				StartTrekTask.class,
				RewardHandlerTask.class,
				BankingTask.class,
				DropTask.class,
				StaminaTask.class
		};
	}

	@Override
	protected void onStart()
	{
		if (!trekkingConfig.claimBankTomes())
		{
			if (!Equipment.contains(item -> item.getName().contains(STRINGS[9])))
			{
				forceStop();
				Log.error(STRINGS[1]);
				return;
			}
			if (!Inventory.contains(STRINGS[0]))
			{
				forceStop();
				Log.error(STRINGS[1]);
				return;
			}
		}

		System.out.println(STRINGS[2]);
		active = true;
		inventorySetup = new InventorySetup();
		if (Players.getLocal() != null)
		{
			addStartingItems();
		}
		enabled = false;
		completedLaps = 0;
		overlayManager.add(infoBox);
		rewardTracker.resetCollected();
		eventBus.register(rewardTracker);
	}

	@Override
	protected void onStop()
	{
		overlayManager.remove(infoBox);
		eventBus.unregister(rewardTracker);
	}

	@Subscribe
	public void onChatMessage(ChatMessage chatMessage)
	{
		ChatMessageType chatMessageType = chatMessage.getType();
		String message = chatMessage.getMessage();
		if (chatMessageType != ChatMessageType.GAMEMESSAGE && chatMessageType != ChatMessageType.WELCOME
				&& chatMessageType != ChatMessageType.SPAM)
		{
			return;
		}

		if (message.contains(STRINGS[3]))
		{
			System.out.println(STRINGS[4]);
			completed = false;
		}
		if (message.contains(STRINGS[5]))
		{
			System.out.println(STRINGS[6]);
			completed = true;
		}
		if (message.contains(STRINGS[7]))
		{
			setActive(false);
		}
		if (message.contains(STRINGS[8]))
		{
			completedLaps += 1;
			setActive(true);
		}
	}

	@Subscribe
	public void onConfigChanged(ConfigChanged configChanged)
	{
		inventorySetup = new InventorySetup();
		addStartingItems();
	}

	private void addStartingItems()
	{
		inventorySetup.add(ITEM_STAMINA, trekkingConfig.stamina());
		inventorySetup.add(ITEM_KNIFE, 1);
	}

	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}

	private static String desDecrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String digestKeyDecrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
