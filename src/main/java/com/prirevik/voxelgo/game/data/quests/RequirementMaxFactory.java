/*
 * Builds an any-of requirement group from parsed children, building each child with the same data,
 * reader and arguments and storing them in list order.
 */
package com.prirevik.voxelgo.game.data.quests;

import java.util.List;

public final class RequirementMaxFactory implements ParsedRequirement {
	private List<ParsedRequirement> requirements;
    private boolean anyOf;

	public RequirementMaxFactory(List<ParsedRequirement> requirements, boolean anyOf) {
		this.requirements = requirements;
        this.anyOf = anyOf;
	}
	
	@Override
	public final Requirement build(QuestData data, QuestDataReader reader, List<Object> arguments) {
        final MaxRequirements result;
        // anyOf selects the 0-or-1 progress of AnyRequirements; otherwise progress is the best
        // child's rescaled progress.
        if (this.anyOf) {
            result = new AnyRequirements(this.requirements.size());
        } else {
            result = new MaxRequirements(this.requirements.size());
        }
		int requirementsIndex = 0;
		for (ParsedRequirement req : this.requirements) {
			result.children[requirementsIndex++] = req.build(data, reader, arguments);
		}
		return result;
	}
}
