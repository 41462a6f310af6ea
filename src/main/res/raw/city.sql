CREATE TABLE IF NOT EXISTS city (id int(11) NOT NULL, province varchar(50) DEFAULT NULL, city varchar(50) DEFAULT NULL, district varchar(50) DEFAULT NULL, street varchar(50) DEFAULT NULL, PRIMARY KEY (id));
INSERT INTO city (id, province, city, district, street) VALUES (1, '陕西省', '西安市', '雁塔区', '科技路');
INSERT INTO city (id, province, city, district, street) VALUES (2, '陕西省', '西安市', '长安区', '韦曲街');
