/*
 * Reward kinds the plug-in can pick, each with a display name, the item ids that count as that
 * reward, and its option index.
 */
package lorrira.tasks;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum RewardType
{
	XP_TOME("Tomes of experience", List.of(7499, 7500, 7501), 0),
	HERBS("Herbs", List.of(199, 201, 203, 205), 1);

	private final String name;
	private final List<Integer> itemIds;
	// The kind's index in the reward-choice widget
	private final int index;
}
