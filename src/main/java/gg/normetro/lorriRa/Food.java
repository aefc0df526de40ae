/*
 * Foods the settings can pick from, each with its item id and the hitpoints it heals.
 */
package gg.normetro.lorriRa;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum Food
{
	LOBSTER(379, 12),
	MONKFISH(7946, 16),
	SHARK(385, 20);

	private final int itemId;
	private final int healAmount;
}
