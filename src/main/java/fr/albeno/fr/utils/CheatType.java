package fr.albeno.fr.utils;

/**
 * The checks, by the names that the staff alerts print.
 */
public enum CheatType {
	ANTI_KNOWBACK("AntiKnockBack"),
	BLINK("Blink"),
	CRITICALS("Criticals"),
	FAST_BOW("FastBow"),
	FASTBREAK("FastBreak"),
	FLIGHT("Flight"),
	FORCEFIELD("FORCEFIELD"),
	NOFALL("NoFall"),
	NOSLOWDOWN("NoSlowDown");

	private final String name;

	CheatType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
