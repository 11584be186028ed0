/*
 * Builds an all-of requirement group from parsed children, building each child with the same data,
 * reader and arguments and storing them in list order.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.List;

public class RequirementSumFactory implements ParsedRequirement {
	private List<ParsedRequirement> requirements;
    private boolean allOf;

	public RequirementSumFactory(List<ParsedRequirement> requirements, boolean allOf) {
		this.requirements = requirements;
        this.allOf = allOf;
	}
	
	@Override
	public final Requirement build(QuestData data, QuestDataReader reader, List<Object> arguments) {
        SumRequirements result;
        // allOf selects the 0-or-1 progress of AllRequirements; otherwise progress and maximum are
        // the sums over the children.
        if (this.allOf) {
            result = new AllRequirements(this.requirements.size());
        } else {
            result = new SumRequirements(this.requirements.size());
        }
		int requirementsIndex = 0;
		for (ParsedRequirement req : this.requirements) {
			result.children[requirementsIndex++] = req.build(data, reader, arguments);
		}
		return result;
	}
}
